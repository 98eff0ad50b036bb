/*
 * Describes one style option of a campaign, with its price, points, quantity and an optional
 * nested list of Subitem entries, all read from JSON by Gson through the @SerializedName keys. It
 * sits inside the styles list of SubCampaignStyle and mirrors the fields of Subitem except for
 * type.
 */
package com.pelleren.beerlao.model.marketplace.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Style {

    private static final String FIELD_NAME = "name";
    private static final String FIELD_PRICE = "price";
    private static final String FIELD_CAMPAIGN_ID = "campaignId";
    private static final String FIELD_VALUE = "value";
    /**
     * Points are read from the JSON key "poStrings" exactly as written, the same key Subitem and
     * UpdatedPoint use; mPoints is filled only when the payload carries that key.
     */
    private static final String FIELD_POINTS = "poStrings";
    private static final String FIELD_SUBITEMS = "subitems";
    private static final String FIELD_QUANTITY = "quantity";

    @SerializedName(FIELD_VALUE)
    private String mValue;

    @SerializedName(FIELD_POINTS)
    private String mPoints;

    /**
     * Null when the JSON has no subitems key, while an empty JSON array gives an empty list, so
     * callers should check for both before iterating.
     */
    @SerializedName(FIELD_SUBITEMS)
    private List<Subitem> mSubitems;

    @SerializedName(FIELD_PRICE)
    private String mPrice;

    @SerializedName(FIELD_CAMPAIGN_ID)
    private String mCampaignId;

    @SerializedName(FIELD_NAME)
    private String mName;

    @SerializedName(FIELD_QUANTITY)
    private String mQuantity;

    public Style() {
    }

    public void setValue(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    public void setPoints(String points) {
        mPoints = points;
    }

    public String getPoints() {
        return mPoints;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getSubitems.
     */
    public void setSubitems(List<Subitem> subitems) {
        mSubitems = subitems;
    }

    public List<Subitem> getSubitems() {
        return mSubitems;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setCampaignId(String campaignId) {
        mCampaignId = campaignId;
    }

    public String getCampaignId() {
        return mCampaignId;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setQuantity(String quantity) {
        mQuantity = quantity;
    }

    public String getQuantity() {
        return mQuantity;
    }

    /**
     * The subitems part prints through List.toString, which calls the toString of each Subitem,
     * e.g. "subitems = [value = ..., type = ...]", or "subitems = null" when absent.
     */
    @Override
    public String toString() {
        return
                "value = " + mValue + ", " +
                        "points = " + mPoints + ", " +
                        "subitems = " + mSubitems + ", " +
                        "price = " + mPrice + ", " +
                        "campaignId = " + mCampaignId + ", " +
                        "name = " + mName + ", " +
                        "quantity = " + mQuantity;
    }
}
