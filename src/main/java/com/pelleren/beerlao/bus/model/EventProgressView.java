package com.pelleren.beerlao.bus.model;

/**
 * Posted false when a request starts and true when it ends.
 */
public class EventProgressView {

    private boolean isFinish;

    public EventProgressView(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isFinish() {
        return isFinish;
    }
}
