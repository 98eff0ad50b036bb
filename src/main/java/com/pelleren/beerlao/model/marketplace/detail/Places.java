/*
 * Holds one named place with coordinates and a location id, filled from JSON by Gson via the
 * @SerializedName keys. Latitude and longitude are kept as Strings, so callers must parse them
 * before using them as numbers.
 */
package com.pelleren.beerlao.model.marketplace.detail;

import com.google.gson.annotations.SerializedName;

public class Places {

    private static final String FIELD_NAME = "Name";
    private static final String FIELD_LATITUDE = "Latitude";
    /**
     * The JSON key is "Longitude" while the constant, field and accessors are spelt Longtitude;
     * renaming the accessors leaves the key unchanged. Places has no toString, so logging it
     * prints the default Object form.
     */
    private static final String FIELD_LONGTITUDE = "Longitude";
    private static final String FIELD_LOCATIONID = "LocationID";

    @SerializedName(FIELD_LATITUDE)
    private String mLatitude;

    @SerializedName(FIELD_LONGTITUDE)
    private String mLongtitude;

    @SerializedName(FIELD_LOCATIONID)
    private String mLocationID;

    @SerializedName(FIELD_NAME)
    private String mName;

    public Places() {
    }

    public void setLocationID(String iD) {
        mLocationID = iD;
    }

    public String getLocationID() {
        return mLocationID;
    }

    public void setLatitude(String lat) {
        mLatitude = lat;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLongtitude(String lng) {
        mLongtitude = lng;
    }

    public String getLongtitude() {
        return mLongtitude;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

}
