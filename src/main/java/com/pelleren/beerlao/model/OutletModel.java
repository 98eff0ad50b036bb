package com.pelleren.beerlao.model;

/**
 * Gson model of one outlet of the partner list. selected is not in the JSON; the list adapter
 * flips it to open and close the row's details.
 */
public class OutletModel {

    private String outlet_name;
    private String latitude;
    private String longitude;
    private String gold;
    private String platinum;
    private boolean selected;

    public String getOutlet_name() {
        return outlet_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getGold() {
        return gold;
    }

    public String getPlatinum() {
        return platinum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
