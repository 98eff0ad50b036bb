package com.pelleren.beerlao.bus;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Holds the one Otto bus that activities, fragments and request helpers register on and post to.
 * Every register, unregister and post happens on the main thread (loopj delivers its callbacks
 * there), so the bus enforces the main thread.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus(ThreadEnforcer.MAIN);

    public static Bus getInstance() {
        return BUS;
    }

    private BusProvider() {
    }
}
