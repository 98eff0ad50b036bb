package com.pelleren.beerlao.bus.model;

/**
 * Posted by an activity's back key so that its fragment can close an open picker first.
 */
public class EventBackPressed {

    private boolean isBackPressed;

    public EventBackPressed(boolean isBackPressed) {
        this.isBackPressed = isBackPressed;
    }

    public boolean isBackPressed() {
        return isBackPressed;
    }
}
