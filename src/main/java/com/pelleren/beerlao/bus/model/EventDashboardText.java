package com.pelleren.beerlao.bus.model;

/**
 * Posted after a language change with the dashboard header texts in the new language.
 */
public class EventDashboardText {

    private String strRewards;
    private String strOutlet;
    private String strEvents;

    public EventDashboardText(String strRewards, String strOutlet, String strEvents) {
        this.strRewards = strRewards;
        this.strOutlet = strOutlet;
        this.strEvents = strEvents;
    }

    public String getStrRewards() {
        return strRewards;
    }

    public String getStrOutlet() {
        return strOutlet;
    }

    public String getStrEvents() {
        return strEvents;
    }
}
