/*
 * Holds one campaign's detail as parsed by Gson, one private field per JSON key and a getter for
 * each. The constants give the keys, the @SerializedName annotations tie each field to its key,
 * and the getters hand back the stored value unchanged. Setters exist only for ID, Name,
 * AgencyName, IsLike and PeopleLike, so those are the only values callers can change after
 * parsing. Prices, points, dates and counts are kept as the text the server sent, with no parsing
 * here.
 */
package com.pelleren.beerlao.model.marketplace.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one campaign's detail. Each field is filled from the JSON key in its constant;
 * bean.CampaignView reads a Gson dump of this model back by the same keys, so they must stay
 * alike. ID and PeopleLike are numeric text.
 */
public class MarketPlaceDetailModel {

    /**
     * Gson matches JSON by these names, not by field or getter names, so a field or getter can be
     * renamed freely, but a changed constant changes the JSON that is read and written.
     */
    private static final String FIELD_ID = "ID";
    private static final String FIELD_NAME = "Name";
    private static final String FIELD_AGENCY_NAME = "AgencyName";
    private static final String FIELD_AGENCY_TEL = "AgencyTel";
    private static final String FIELD_AGENCY_ADDRESS = "AgencyAddress";
    private static final String FIELD_AGENCY_WEBSITE = "AgencyWebsite";
    private static final String FIELD_TYPE = "Type";
    private static final String FIELD_BUZZ = "Buzz";
    private static final String FIELD_DETAIL = "Detail";
    private static final String FIELD_CONDITION = "Condition";
    private static final String FIELD_CONDITION_ALERT = "ConditionAlert";
    private static final String FIELD_IS_CONDITION_PASS = "IsConditionPass";
    private static final String FIELD_IS_LIKE = "IsLike";
    private static final String FIELD_PEOPLE_LIKE = "PeopleLike";
    private static final String FIELD_DELIVERED = "Delivered";
    private static final String FIELD_FULL_IMAGE_URL = "FullImageUrl";
    private static final String FIELD_PICTURES = "Pictures";
    private static final String FIELD_PLACES = "Places";
    private static final String FIELD_SUB_CAMPAIGN_STYLE = "SubCampaignStyle";
    private static final String FIELD_DISCOUNT = "Discount";
    private static final String FIELD_ORIGINAL_PRICE = "OriginalPrice";
    private static final String FIELD_PRICE_PER_UNIT = "PricePerUnit";
    private static final String FIELD_POINT_PER_UNIT = "PointPerUnit";
    private static final String FIELD_POINT_TYPE = "PointType";
    private static final String FIELD_DAY_REMAIN = "DayRemain";
    private static final String FIELD_EXPIRE_DATE = "ExpireDate";
    private static final String FIELD_VOUCHER_EXPIRE_DATE = "VoucherExpireDate";
    private static final String FIELD_WEBSITE = "Website";
    private static final String FIELD_INTERFACE_DISPLAY = "InterfaceDisplay";
    private static final String FIELD_CUSTOM_CAPTION = "CustomCaption";
    private static final String FIELD_CUSTOM_INPUT = "CustomInput";
    private static final String FIELD_EXTRA = "Extra";

    /**
     * Text, so a missing ID reads as null rather than 0.
     */
    @SerializedName(FIELD_ID)
    private String mID;

    @SerializedName(FIELD_NAME)
    private String mName;

    @SerializedName(FIELD_AGENCY_NAME)
    private String mAgencyName;

    @SerializedName(FIELD_AGENCY_TEL)
    private String mAgencyTel;

    @SerializedName(FIELD_AGENCY_ADDRESS)
    private String mAgencyAddress;

    @SerializedName(FIELD_AGENCY_WEBSITE)
    private String mAgencyWebsite;

    @SerializedName(FIELD_TYPE)
    private String mType;

    @SerializedName(FIELD_BUZZ)
    private String mBuzz;

    @SerializedName(FIELD_DETAIL)
    private String mDetail;

    @SerializedName(FIELD_CONDITION)
    private String mCondition;

    @SerializedName(FIELD_CONDITION_ALERT)
    private String mConditionAlert;

    /**
     * A key missing from the JSON leaves these booleans false, the same as an explicit false.
     */
    @SerializedName(FIELD_IS_CONDITION_PASS)
    private boolean mIsConditionPass;

    @SerializedName(FIELD_IS_LIKE)
    private boolean mIsLike;

    @SerializedName(FIELD_PEOPLE_LIKE)
    private String mPeopleLike;

    @SerializedName(FIELD_DELIVERED)
    private boolean mDelivered;

    /**
     * Address of the full-size image, null when the key is absent.
     */
    @SerializedName(FIELD_FULL_IMAGE_URL)
    private String mFullImageUrl;

    /**
     * Lists of nested Picture and Places objects; an absent key leaves the list null, not empty.
     */
    @SerializedName(FIELD_PICTURES)
    private List<Picture> mPictures;

    @SerializedName(FIELD_PLACES)
    private List<Places> mPlaces;

    /**
     * Parsed from its own nested JSON object; null when the key is absent.
     */
    @SerializedName(FIELD_SUB_CAMPAIGN_STYLE)
    private SubCampaignStyle mSubCampaignStyle;

    /**
     * Money and point amounts stay as the server's text, so a missing amount is null rather than
     * 0.
     */
    @SerializedName(FIELD_DISCOUNT)
    private String mDiscount;

    @SerializedName(FIELD_ORIGINAL_PRICE)
    private String mOriginalPrice;

    @SerializedName(FIELD_PRICE_PER_UNIT)
    private String mPricePerUnit;

    @SerializedName(FIELD_POINT_PER_UNIT)
    private String mPointPerUnit;

    @SerializedName(FIELD_POINT_TYPE)
    private String mPointType;

    /**
     * Day counts and dates are raw text; nothing here parses or compares them.
     */
    @SerializedName(FIELD_DAY_REMAIN)
    private String mDayRemain;

    @SerializedName(FIELD_EXPIRE_DATE)
    private String mExpireDate;

    @SerializedName(FIELD_VOUCHER_EXPIRE_DATE)
    private String mVoucherExpireDate;

    @SerializedName(FIELD_WEBSITE)
    private String mWebsite;

    /**
     * Raw text; nothing in this model interprets it.
     */
    @SerializedName(FIELD_INTERFACE_DISPLAY)
    private String mInterfaceDisplay;

    @SerializedName(FIELD_CUSTOM_CAPTION)
    private String mCustomCaption;

    @SerializedName(FIELD_CUSTOM_INPUT)
    private String mCustomInput;

    /**
     * JSON text of the campaign's extra settings, such as an ad's media. Only CampaignView reads
     * it, from the Gson dump.
     */
    @SerializedName(FIELD_EXTRA)
    private String mExtra;

    /**
     * Gson calls this no-argument constructor, so every field starts at null or false and only
     * keys present in the JSON overwrite it.
     */
    public MarketPlaceDetailModel() {
    }

    public String getID() {
        return mID;
    }

    /**
     * Setting only the ID yields a model whose other fields are still null.
     */
    public void setID(String iD) {
        mID = iD;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAgencyName() {
        return mAgencyName;
    }

    public void setAgencyName(String agencyName) {
        mAgencyName = agencyName;
    }

    public String getAgencyTel() {
        return mAgencyTel;
    }

    public String getAgencyAddress() {
        return mAgencyAddress;
    }

    public String getAgencyWebsite() {
        return mAgencyWebsite;
    }

    public String getType() {
        return mType;
    }

    public String getBuzz() {
        return mBuzz;
    }

    public String getDetail() {
        return mDetail;
    }

    public String getCondition() {
        return mCondition;
    }

    public String getConditionAlert() {
        return mConditionAlert;
    }

    /**
     * The getter drops the Is prefix of the field; Gson ignores getters, so the JSON key stays
     * IsConditionPass.
     */
    public boolean isConditionPass() {
        return mIsConditionPass;
    }

    public boolean isLike() {
        return mIsLike;
    }

    /**
     * Changes only this object; nothing here sends the like to the server.
     */
    public void setIsLike(boolean isLike) {
        mIsLike = isLike;
    }

    public String getPeopleLike() {
        return mPeopleLike;
    }

    /**
     * Takes the new count as text, so a caller adding one to "12" must parse it, add, and pass
     * back "13".
     */
    public void setPeopleLike(String peopleLike) {
        mPeopleLike = peopleLike;
    }

    public boolean isDelivered() {
        return mDelivered;
    }

    public String getFullImageUrl() {
        return mFullImageUrl;
    }

    /**
     * Returns the parsed list itself, so a change made through it changes this model.
     */
    public List<Picture> getPictures() {
        return mPictures;
    }

    public List<Places> getPlaces() {
        return mPlaces;
    }

    public SubCampaignStyle getSubCampaignStyle() {
        return mSubCampaignStyle;
    }

    public String getDiscount() {
        return mDiscount;
    }

    public String getOriginalPrice() {
        return mOriginalPrice;
    }

    public String getPricePerUnit() {
        return mPricePerUnit;
    }

    public String getPointPerUnit() {
        return mPointPerUnit;
    }

    public String getPointType() {
        return mPointType;
    }

    public String getDayRemain() {
        return mDayRemain;
    }

    /**
     * Returned exactly as the server sent it.
     */
    public String getExpireDate() {
        return mExpireDate;
    }

    public String getVoucherExpireDate() {
        return mVoucherExpireDate;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public String getInterfaceDisplay() {
        return mInterfaceDisplay;
    }

    public String getCustomCaption() {
        return mCustomCaption;
    }

    /**
     * Like every getter here, returns null when the JSON lacked the key.
     */
    public String getCustomInput() {
        return mCustomInput;
    }
}
