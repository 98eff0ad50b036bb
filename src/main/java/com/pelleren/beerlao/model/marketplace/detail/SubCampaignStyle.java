/*
 * Groups the Style options offered under one master campaign, as decoded by Gson from the keys
 * styles, masterCampaignId and hasStyle. The hasStyle flag and the styles list are separate
 * fields, and nothing here keeps them in agreement, so callers may need to check both.
 */
package com.pelleren.beerlao.model.marketplace.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCampaignStyle {

    private static final String FIELD_STYLES = "styles";
    private static final String FIELD_MASTER_CAMPAIGN_ID = "masterCampaignId";
    private static final String FIELD_HAS_STYLE = "hasStyle";

    @SerializedName(FIELD_STYLES)
    private List<Style> mStyles;

    @SerializedName(FIELD_MASTER_CAMPAIGN_ID)
    private String mMasterCampaignId;

    /**
     * A primitive boolean, so a payload without hasStyle leaves it false rather than null.
     */
    @SerializedName(FIELD_HAS_STYLE)
    private boolean mHasStyle;

    public SubCampaignStyle() {
    }

    public void setStyles(List<Style> styles) {
        mStyles = styles;
    }

    public List<Style> getStyles() {
        return mStyles;
    }

    public void setMasterCampaignId(String masterCampaignId) {
        mMasterCampaignId = masterCampaignId;
    }

    public String getMasterCampaignId() {
        return mMasterCampaignId;
    }

    public void setHasStyle(boolean hasStyle) {
        mHasStyle = hasStyle;
    }

    public boolean isHasStyle() {
        return mHasStyle;
    }

    /**
     * Prints the whole tree, since the styles list calls the toString of each Style, which in turn
     * prints its subitems.
     */
    @Override
    public String toString() {
        return
                "styles = " + mStyles + ", " +
                        "masterCampaignId = " + mMasterCampaignId + ", " +
                        "hasStyle = " + mHasStyle;
    }
}
