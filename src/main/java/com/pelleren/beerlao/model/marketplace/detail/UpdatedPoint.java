package com.pelleren.beerlao.model.marketplace.detail;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model pairing a "poStrings" value with a "time" value, both kept as raw text.
 */
public class UpdatedPoint {

    private static final String FIELD_TIME = "time";
    private static final String FIELD_POStringS = "poStrings";

    /**
     * No date parsing happens here. The time string is handed on exactly as Gson read it.
     */
    @SerializedName(FIELD_TIME)
    private String mTime;

    @SerializedName(FIELD_POStringS)
    private String mPoString;

    public UpdatedPoint() {
    }

    public void setPoString(String poString) {
        mPoString = poString;
    }

    public String getPoString() {
        return mPoString;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getTime() {
        return mTime;
    }

    @Override
    public String toString() {
        return
                "poString = " + mPoString + ", " +
                        "time = " + mTime;
    }
}
