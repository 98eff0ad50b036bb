/*
 * Holds seven values with plain setters and getters and no logic: Serial and PrivilegeMessage as
 * Strings, four int fields and ExpireIn as a long. No field has an initializer, so the Strings
 * start null and the numbers start 0, unlike the "" defaults in ConditionDrawSuccessModel.
 */
package com.pelleren.beerlao.model.dialog;

public class ConfirmOnDialogDealsGetModel {

    private String Serial;
    private int ItemNumber;
    private int CampaignId;
    private int RedeemCount;
    private int UseCount;
    private String PrivilegeMessage;
    /**
     * ExpireIn is the only long; nothing in this class fixes its unit.
     */
    private long ExpireIn;

    public void setSerial(String Serial) {
        this.Serial = Serial;
    }

    public void setItemNumber(int ItemNumber) {
        this.ItemNumber = ItemNumber;
    }

    public void setCampaignId(int CampaignId) {
        this.CampaignId = CampaignId;
    }

    public void setRedeemCount(int RedeemCount) {
        this.RedeemCount = RedeemCount;
    }

    public void setUseCount(int UseCount) {
        this.UseCount = UseCount;
    }

    public void setPrivilegeMessage(String PrivilegeMessage) {
        this.PrivilegeMessage = PrivilegeMessage;
    }

    public void setExpireIn(long ExpireIn) {
        this.ExpireIn = ExpireIn;
    }

    public String getSerial() {
        return Serial;
    }

    public int getItemNumber() {
        return ItemNumber;
    }

    public int getCampaignId() {
        return CampaignId;
    }

    public int getRedeemCount() {
        return RedeemCount;
    }

    public int getUseCount() {
        return UseCount;
    }

    public String getPrivilegeMessage() {
        return PrivilegeMessage;
    }

    public long getExpireIn() {
        return ExpireIn;
    }

}
