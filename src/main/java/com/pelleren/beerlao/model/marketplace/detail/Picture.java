/*
 * Holds one picture record of a marketplace item detail, filled from JSON by Gson through the
 * @SerializedName keys on its fields and read back through plain getters and setters. Every value,
 * sequence included, is kept as a String, so ordering by sequence or parsing numbers is left to
 * callers.
 */
package com.pelleren.beerlao.model.marketplace.detail;

import com.google.gson.annotations.SerializedName;

public class Picture {

    /**
     * The capitalised keys such as "ImageUrl" and "ID" must match the payload exactly, since Gson
     * matches names case-sensitively; a key absent from the JSON leaves its field null.
     */
    private static final String FIELD_IMAGE_URL = "ImageUrl";
    private static final String FIELD_ID = "ID";
    private static final String FIELD_CAMPAIGN_ID = "CampaignID";
    private static final String FIELD_FULL_IMAGE_URL = "FullImageUrl";
    private static final String FIELD_SEQUENCE = "Sequence";
    private static final String FIELD_CAPTION = "Caption";

    @SerializedName(FIELD_IMAGE_URL)
    private String mImageUrl;

    @SerializedName(FIELD_ID)
    private String mID;

    @SerializedName(FIELD_CAMPAIGN_ID)
    private String mCampaignID;

    @SerializedName(FIELD_FULL_IMAGE_URL)
    private String mFullImageUrl;

    @SerializedName(FIELD_SEQUENCE)
    private String mSequence;

    @SerializedName(FIELD_CAPTION)
    private String mCaption;

    /**
     * Gson can build the object through this no-argument constructor and then set fields by
     * reflection; until then all six fields are null.
     */
    public Picture() {
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setID(String iD) {
        mID = iD;
    }

    public String getID() {
        return mID;
    }

    public void setCampaignID(String campaignID) {
        mCampaignID = campaignID;
    }

    public String getCampaignID() {
        return mCampaignID;
    }

    public void setFullImageUrl(String fullImageUrl) {
        mFullImageUrl = fullImageUrl;
    }

    public String getFullImageUrl() {
        return mFullImageUrl;
    }

    public void setSequence(String sequence) {
        mSequence = sequence;
    }

    public String getSequence() {
        return mSequence;
    }

    public void setCaption(String caption) {
        mCaption = caption;
    }

    public String getCaption() {
        return mCaption;
    }

    /**
     * Joins the six fields in declaration order; a null field prints as the word null instead of
     * throwing, e.g. "imageUrl = null, iD = 7, ...".
     */
    @Override
    public String toString() {
        return
                "imageUrl = " + mImageUrl + ", " +
                        "iD = " + mID + ", " +
                        "campaignID = " + mCampaignID + ", " +
                        "fullImageUrl = " + mFullImageUrl + ", " +
                        "sequence = " + mSequence + ", " +
                        "caption = " + mCaption;
    }
}
