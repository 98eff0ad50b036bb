/*
 * Mutable data holder for one campaign record. Each private field has a setter that stores the
 * argument as given and a getter that returns it unchanged, with no checks or derived values.
 * Fields hold Java defaults (0, false, null) until set. Point data sits in the inner
 * BuzzebeesEntity, which nests Updated_pointsEntity. Reaching the nested time therefore takes
 * getBuzzebees().getUpdated_points().getTime(), and either of the first two calls returns null if
 * that object was never set.
 */
package com.pelleren.beerlao.model;

public class CampaignTypeGetModel {

    /**
     * Stays null until setBuzzebees is called, so callers must check before chaining into it. The
     * getter hands back this same reference, so changes made through it show up here.
     */
    private BuzzebeesEntity buzzebees;
    private int AgencyId;
    private boolean IsNotAutoUse;
    private int UseCount;
    private String PrivilegeMessage;
    private String NextRedeemDate;
    private int CatId;
    private String Url;
    private String Name;
    private String Serial;
    private int ItemNumber;
    private String ConditionAlert;
    private int CampaignId;
    private int RedeemCount;
    /**
     * The only double field, so a fractional quantity such as 1.5 is kept as is rather than
     * truncated to an int.
     */
    private double Qty;
    private String PointType;
    private boolean IsConditionPass;
    /**
     * An int, unlike NextRedeemDate, which is a String, so the two cannot be compared without
     * converting one of them.
     */
    private int CurrentDate;

    public void setBuzzebees(BuzzebeesEntity buzzebees) {
        this.buzzebees = buzzebees;
    }

    public void setAgencyId(int AgencyId) {
        this.AgencyId = AgencyId;
    }

    public void setIsNotAutoUse(boolean IsNotAutoUse) {
        this.IsNotAutoUse = IsNotAutoUse;
    }

    public void setUseCount(int UseCount) {
        this.UseCount = UseCount;
    }

    public void setPrivilegeMessage(String PrivilegeMessage) {
        this.PrivilegeMessage = PrivilegeMessage;
    }

    public void setNextRedeemDate(String NextRedeemDate) {
        this.NextRedeemDate = NextRedeemDate;
    }

    public void setCatId(int CatId) {
        this.CatId = CatId;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setSerial(String Serial) {
        this.Serial = Serial;
    }

    public void setItemNumber(int ItemNumber) {
        this.ItemNumber = ItemNumber;
    }

    public void setConditionAlert(String ConditionAlert) {
        this.ConditionAlert = ConditionAlert;
    }

    public void setCampaignId(int CampaignId) {
        this.CampaignId = CampaignId;
    }

    public void setRedeemCount(int RedeemCount) {
        this.RedeemCount = RedeemCount;
    }

    public void setQty(double Qty) {
        this.Qty = Qty;
    }

    public void setPointType(String PointType) {
        this.PointType = PointType;
    }

    public void setIsConditionPass(boolean IsConditionPass) {
        this.IsConditionPass = IsConditionPass;
    }

    public void setCurrentDate(int CurrentDate) {
        this.CurrentDate = CurrentDate;
    }

    public BuzzebeesEntity getBuzzebees() {
        return buzzebees;
    }

    public int getAgencyId() {
        return AgencyId;
    }

    /**
     * The boolean getter is named "is" plus the field name, which gives isIsNotAutoUse. Bean-style
     * tools derive the property name from the accessor name, so renaming this method changes that
     * derived name.
     */
    public boolean isIsNotAutoUse() {
        return IsNotAutoUse;
    }

    public int getUseCount() {
        return UseCount;
    }

    public String getPrivilegeMessage() {
        return PrivilegeMessage;
    }

    public String getNextRedeemDate() {
        return NextRedeemDate;
    }

    public int getCatId() {
        return CatId;
    }

    public String getUrl() {
        return Url;
    }

    public String getName() {
        return Name;
    }

    public String getSerial() {
        return Serial;
    }

    public int getItemNumber() {
        return ItemNumber;
    }

    public String getConditionAlert() {
        return ConditionAlert;
    }

    public int getCampaignId() {
        return CampaignId;
    }

    public int getRedeemCount() {
        return RedeemCount;
    }

    public double getQty() {
        return Qty;
    }

    public String getPointType() {
        return PointType;
    }

    /**
     * Same naming pattern as isIsNotAutoUse. The value is only what was last passed to
     * setIsConditionPass; nothing here evaluates a condition.
     */
    public boolean isIsConditionPass() {
        return IsConditionPass;
    }

    public int getCurrentDate() {
        return CurrentDate;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing instance, e.g. campaign.new
     * BuzzebeesEntity(), and each object keeps a hidden reference to that CampaignTypeGetModel.
     */
    public class BuzzebeesEntity {
        private Updated_pointsEntity updated_points;
        private String description;

        /**
         * Independent of updated_points.points. Setting one never changes the other, so they can
         * disagree.
         */
        private int points;


        public void setUpdated_points(Updated_pointsEntity updated_points) {
            this.updated_points = updated_points;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public Updated_pointsEntity getUpdated_points() {
            return updated_points;
        }

        public String getDescription() {
            return description;
        }

        public int getPoints() {
            return points;
        }

        /**
         * Nested two levels deep, so construction needs a BuzzebeesEntity instance, e.g. buzz.new
         * Updated_pointsEntity(). It has the same shape as LoginFacebookModel.Updated_pointsEntity
         * but is a distinct type, so values cannot be passed between them.
         */
        public class Updated_pointsEntity {
            private int time;
            private int points;


            public void setTime(int time) {
                this.time = time;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public int getTime() {
                return time;
            }

            public int getPoints() {
                return points;
            }
        }
    }
}
