/*
 * Carries one sub-item of a Style: a name, type, price, points and quantity tied to a campaign id,
 * filled by Gson from the lowercase JSON keys declared below. Every value is a String, so a price
 * such as "12.50" stays text until a caller parses it, and a missing key leaves its field null.
 */
package com.pelleren.beerlao.model.marketplace.detail;

import com.google.gson.annotations.SerializedName;

public class Subitem {

    private static final String FIELD_NAME = "name";
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_PRICE = "price";
    private static final String FIELD_CAMPAIGN_ID = "campaignId";
    private static final String FIELD_VALUE = "value";
    /**
     * The same "poStrings" key that Style and UpdatedPoint use for points; mPoints stays null
     * unless the JSON carries exactly that key.
     */
    private static final String FIELD_POINTS = "poStrings";
    private static final String FIELD_QUANTITY = "quantity";

    @SerializedName(FIELD_VALUE)
    private String mValue;

    /**
     * The one field Subitem has that Style lacks; its values are not checked here.
     */
    @SerializedName(FIELD_TYPE)
    private String mType;

    @SerializedName(FIELD_POINTS)
    private String mPoints;

    @SerializedName(FIELD_PRICE)
    private String mPrice;

    @SerializedName(FIELD_CAMPAIGN_ID)
    private String mCampaignId;

    @SerializedName(FIELD_NAME)
    private String mName;

    @SerializedName(FIELD_QUANTITY)
    private String mQuantity;

    /**
     * Lets Gson create the object before filling fields reflectively; any field left out of the
     * JSON stays null.
     */
    public Subitem() {
    }

    public void setValue(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    public void setPoints(String points) {
        mPoints = points;
    }

    public String getPoints() {
        return mPoints;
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
     * Prints fields in declaration order, e.g. a subitem with only a name gives "value = null,
     * type = null, points = null, price = null, campaignId = null, name = A, quantity = null".
     */
    @Override
    public String toString() {
        return
                "value = " + mValue + ", " +
                        "type = " + mType + ", " +
                        "points = " + mPoints + ", " +
                        "price = " + mPrice + ", " +
                        "campaignId = " + mCampaignId + ", " +
                        "name = " + mName + ", " +
                        "quantity = " + mQuantity;
    }
}
