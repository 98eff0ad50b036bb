/*
 * Bundles sixteen values as a mutable bean, each with a direct setter and getter and no logic
 * between them. Fourteen are Strings defaulting to "", IsConditionPass is a boolean defaulting to
 * false, and updated_poStrings is a nested UpdatedPointsEntity that starts null. Setters may be
 * called in any order, and nothing here checks that the values agree with one another.
 */
package com.pelleren.beerlao.model.dialog;

public class ConditionDrawSuccessModel {

    private String AgencyId = "";
    /**
     * UseCount, RedeemCount, Qty and ItemNumber are text here, not numbers, so any arithmetic or
     * comparison must parse them first and handle the empty-string default.
     */
    private String UseCount = "";
    private String PrivilegeMessage = "";
    private String NextRedeemDate = "";
    private String CatId = "";
    private String Name = "";
    private String Serial = "";
    private String PoStrings = "";
    /**
     * updated_poStrings is the only field left null by default, so its getter returns null until
     * the setter is called.
     */
    private UpdatedPointsEntity updated_poStrings;
    private String ItemNumber = "";
    private String ConditionAlert = "";
    private String CampaignId = "";
    private String RedeemCount = "";
    private String Qty = "";
    /**
     * IsConditionPass defaults to false; its getter is named isIsConditionPass, keeping the Is
     * prefix of the field name.
     */
    private boolean IsConditionPass = false;
    private String CurrentDate = "";

    public void setAgencyId(String AgencyId) {
        this.AgencyId = AgencyId;
    }

    public void setUseCount(String UseCount) {
        this.UseCount = UseCount;
    }

    public void setPrivilegeMessage(String PrivilegeMessage) {
        this.PrivilegeMessage = PrivilegeMessage;
    }

    public void setNextRedeemDate(String NextRedeemDate) {
        this.NextRedeemDate = NextRedeemDate;
    }

    public void setCatId(String CatId) {
        this.CatId = CatId;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setSerial(String Serial) {
        this.Serial = Serial;
    }

    public void setPoStrings(String PoStrings) {
        this.PoStrings = PoStrings;
    }

    public void setUpdated_poStrings(UpdatedPointsEntity updated_poStrings) {
        this.updated_poStrings = updated_poStrings;
    }

    public void setItemNumber(String ItemNumber) {
        this.ItemNumber = ItemNumber;
    }

    public void setConditionAlert(String ConditionAlert) {
        this.ConditionAlert = ConditionAlert;
    }

    public void setCampaignId(String CampaignId) {
        this.CampaignId = CampaignId;
    }

    public void setRedeemCount(String RedeemCount) {
        this.RedeemCount = RedeemCount;
    }

    public void setQty(String Qty) {
        this.Qty = Qty;
    }

    public void setIsConditionPass(boolean IsConditionPass) {
        this.IsConditionPass = IsConditionPass;
    }

    public void setCurrentDate(String CurrentDate) {
        this.CurrentDate = CurrentDate;
    }

    public String getAgencyId() {
        return AgencyId;
    }

    public String getUseCount() {
        return UseCount;
    }

    public String getPrivilegeMessage() {
        return PrivilegeMessage;
    }

    public String getNextRedeemDate() {
        return NextRedeemDate;
    }

    public String getCatId() {
        return CatId;
    }

    public String getName() {
        return Name;
    }

    public String getSerial() {
        return Serial;
    }

    public String getPoStrings() {
        return PoStrings;
    }

    public UpdatedPointsEntity getUpdated_poStrings() {
        return updated_poStrings;
    }

    public String getItemNumber() {
        return ItemNumber;
    }

    public String getConditionAlert() {
        return ConditionAlert;
    }

    public String getCampaignId() {
        return CampaignId;
    }

    public String getRedeemCount() {
        return RedeemCount;
    }

    public String getQty() {
        return Qty;
    }

    public boolean isIsConditionPass() {
        return IsConditionPass;
    }

    public String getCurrentDate() {
        return CurrentDate;
    }


    /**
     * Non-static inner class, so constructing one needs an enclosing ConditionDrawSuccessModel;
     * its poStrings and time are Strings that start null, unlike the int fields of
     * UpdateProfileModel.Updated_pointsEntity.
     */
    public class UpdatedPointsEntity {
        private String poStrings;
        private String time;

        public void setTime(String time) {
            this.time = time;
        }

        public void setPoStrings(String poStrings) {
            this.poStrings = poStrings;
        }

        public String getTime() {
            return time;
        }

        public String getPoStrings() {
            return poStrings;
        }
    }
}
