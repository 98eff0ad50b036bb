package com.pelleren.beerlao.bus.model;

/**
 * Points event. isCall true asks the subscribers to reload the balance; a loaded balance is posted
 * with isCall false and the new points as text. The point is "" when none is given.
 */
public class EventCallPoint {

    private boolean isCall;
    private String point = "";

    public EventCallPoint(boolean isCall) {
        this.isCall = isCall;
    }

    public EventCallPoint(boolean isCall, String point) {
        this.isCall = isCall;
        this.point = point;
    }

    public boolean isCall() {
        return isCall;
    }

    public String getPoint() {
        return point;
    }
}
