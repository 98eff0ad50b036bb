/*
 * Records a points value together with its time, both read as Strings by Gson from the keys time
 * and poStrings.
 */
package com.pelleren.beerlao.model.marketplace.detail;

import com.google.gson.annotations.SerializedName;

public class UpdatedPoint {

    private static final String FIELD_TIME = "time";
    private static final String FIELD_POINTS = "poStrings";

    @SerializedName(FIELD_TIME)
    private String mTime;

    @SerializedName(FIELD_POINTS)
    private String mPoints;

    public UpdatedPoint() {
    }

    public void setPoints(String points) {
        mPoints = points;
    }

    public String getPoints() {
        return mPoints;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getTime() {
        return mTime;
    }

    /**
     * Lists points before time, the reverse of the order the fields are declared in.
     */
    @Override
    public String toString() {
        return
                "points = " + mPoints + ", " +
                        "time = " + mTime;
    }
}
