package com.pelleren.beerlao.bus.model;

/**
 * A message for MainActivity to show in a dialog. Nothing posts it yet.
 */
public class EventMessage {

    private String s;

    public String getS() {
        return s;
    }
}
