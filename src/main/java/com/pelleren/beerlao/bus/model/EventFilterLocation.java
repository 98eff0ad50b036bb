package com.pelleren.beerlao.bus.model;

/**
 * Carries the text typed in the outlet filter box.
 */
public class EventFilterLocation {

    private CharSequence s;

    public EventFilterLocation(CharSequence s) {
        this.s = s;
    }

    public CharSequence getS() {
        return s;
    }
}
