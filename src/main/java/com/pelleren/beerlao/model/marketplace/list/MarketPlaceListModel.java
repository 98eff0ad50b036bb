/*
 * Holds one marketplace list entry as private fields with plain setters and getters; all but four
 * fields are strings. The @Parcel annotation marks the class for Parceler, and
 * MarketPlaceListModel$$Parcelable reads and writes these fields directly by name through
 * reflection rather than through the accessors. Renaming or retyping a field therefore also needs
 * the matching quoted name, the read/write method and the wire order in that wrapper updated. No
 * accessor here validates, converts or derives anything.
 */
package com.pelleren.beerlao.model.marketplace.list;

import org.parceler.Parcel;

/**
 * The wrapper creates an empty instance and then fills its fields, so the public no-argument
 * constructor below must stay.
 */
@Parcel
public class MarketPlaceListModel {
    /**
     * Each String field starts as an empty string, so a newly built model returns "" rather than
     * null from its getters. That lasts only until a setter or unparcelling assigns a value, which
     * can itself be null.
     */
    private String CategoryId = "";
    private String CrossAppCampaignId = "";
    private String Discount = "";
    private String OriginalPrice = "";
    private String AgencyId = "";
    private String ExpireDate = "";
    private String CategorySequence = "";
    private String UserLevel = "";
    private String PointPerUnit = "";
    private String Rating = "";
    private String RedeemMedia = "";
    private String TracesJson = "";
    private String RankVote = "";
    private String DayRemain = "";
    private String Website = "";
    /**
     * Booleans default to false and are parcelled as the ints 1 or 0.
     */
    private boolean IsSponsor = false;
    private String Name = "";
    private String Like = "";
    /**
     * The only numeric field. With no initializer it starts at 0, and it is parcelled as a long.
     */
    private long ModifyDate;
    private String Qty = "";
    private boolean HasCrossApp = false;
    /**
     * Declaration order here has no effect on parcelling. The wrapper fixes its own order, in
     * which this field comes after UserVisibility.
     */
    private String OtherPoStringPerUnit = "";
    private String ID = "";
    private String PricePerUnit = "";
    private String MasterCampaignId = "";
    private String ParentCategoryId = "";
    private String CurrentDate = "";
    private String AgencyName = "";
    private String Vote = "";
    /**
     * Stored as a String despite its name, with a String getter and setter, and parcelled as a
     * string.
     */
    private String IsCheckUserCampaignPermission = "";
    private String UserVisibility = "";
    private String NextRedeemDate = "";
    private String Caption = "";
    private String Type = "";
    private String FullImageUrl = "";
    private String Extra = "";
    private String RedeemCount = "";
    private String DayProceed = "";
    private String RedeemMostPerPerson = "";
    /**
     * Declared near the end, but in the parcel it is written right after Name and before Like.
     */
    private String PoStringType = "";
    private String CategoryName = "";
    private boolean IsConditionPass = false;

    /**
     * Sets nothing beyond the field initializers, so every string starts as "", the booleans as
     * false and ModifyDate as 0.
     */
    public MarketPlaceListModel() {
    }

    /**
     * Each setter stores its argument unchanged, with no null or format check, so a null passed
     * here replaces the "" default.
     */
    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public void setCrossAppCampaignId(String CrossAppCampaignId) {
        this.CrossAppCampaignId = CrossAppCampaignId;
    }

    public void setDiscount(String Discount) {
        this.Discount = Discount;
    }

    public void setOriginalPrice(String OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    public void setAgencyId(String AgencyId) {
        this.AgencyId = AgencyId;
    }

    public void setExpireDate(String ExpireDate) {
        this.ExpireDate = ExpireDate;
    }

    public void setCategorySequence(String CategorySequence) {
        this.CategorySequence = CategorySequence;
    }

    public void setUserLevel(String UserLevel) {
        this.UserLevel = UserLevel;
    }

    public void setRating(String Rating) {
        this.Rating = Rating;
    }

    public void setRedeemMedia(String RedeemMedia) {
        this.RedeemMedia = RedeemMedia;
    }

    public void setTracesJson(String TracesJson) {
        this.TracesJson = TracesJson;
    }

    public void setRankVote(String RankVote) {
        this.RankVote = RankVote;
    }

    public void setDayRemain(String DayRemain) {
        this.DayRemain = DayRemain;
    }

    public void setWebsite(String Website) {
        this.Website = Website;
    }

    /**
     * Writes the same field that the wrapper serialises as the first of its three int-encoded
     * booleans.
     */
    public void setIsSponsor(boolean IsSponsor) {
        this.IsSponsor = IsSponsor;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setLike(String Like) {
        this.Like = Like;
    }

    /**
     * Accepts any long with no range check; 0 is also the value an unset model carries.
     */
    public void setModifyDate(long ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public void setQty(String Qty) {
        this.Qty = Qty;
    }

    /**
     * Writes the flag that the wrapper encodes between Qty and ID in the parcel.
     */
    public void setHasCrossApp(boolean HasCrossApp) {
        this.HasCrossApp = HasCrossApp;
    }

    public void setOtherPoStringPerUnit(String OtherPoStringPerUnit) {
        this.OtherPoStringPerUnit = OtherPoStringPerUnit;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPricePerUnit(String PricePerUnit) {
        this.PricePerUnit = PricePerUnit;
    }

    public void setMasterCampaignId(String MasterCampaignId) {
        this.MasterCampaignId = MasterCampaignId;
    }

    public void setParentCategoryId(String ParentCategoryId) {
        this.ParentCategoryId = ParentCategoryId;
    }

    public void setCurrentDate(String CurrentDate) {
        this.CurrentDate = CurrentDate;
    }

    public void setAgencyName(String AgencyName) {
        this.AgencyName = AgencyName;
    }

    public void setVote(String Vote) {
        this.Vote = Vote;
    }

    public void setIsCheckUserCampaignPermission(String IsCheckUserCampaignPermission) {
        this.IsCheckUserCampaignPermission = IsCheckUserCampaignPermission;
    }

    public void setUserVisibility(String UserVisibility) {
        this.UserVisibility = UserVisibility;
    }

    public void setNextRedeemDate(String NextRedeemDate) {
        this.NextRedeemDate = NextRedeemDate;
    }

    public void setCaption(String Caption) {
        this.Caption = Caption;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setFullImageUrl(String FullImageUrl) {
        this.FullImageUrl = FullImageUrl;
    }

    public void setExtra(String Extra) {
        this.Extra = Extra;
    }

    public void setRedeemCount(String RedeemCount) {
        this.RedeemCount = RedeemCount;
    }

    public void setDayProceed(String DayProceed) {
        this.DayProceed = DayProceed;
    }

    public void setRedeemMostPerPerson(String RedeemMostPerPerson) {
        this.RedeemMostPerPerson = RedeemMostPerPerson;
    }

    public void setPoStringType(String PoStringType) {
        this.PoStringType = PoStringType;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    /**
     * Writes the flag that the wrapper encodes as the very last value in the parcel.
     */
    public void setIsConditionPass(boolean IsConditionPass) {
        this.IsConditionPass = IsConditionPass;
    }

    /**
     * Each getter returns the stored reference as-is. Because String is immutable, callers cannot
     * alter the model through the returned value.
     */
    public String getCategoryId() {
        return CategoryId;
    }

    public String getCrossAppCampaignId() {
        return CrossAppCampaignId;
    }

    public String getDiscount() {
        return Discount;
    }

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public String getAgencyId() {
        return AgencyId;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public String getCategorySequence() {
        return CategorySequence;
    }

    public String getUserLevel() {
        return UserLevel;
    }

    public String getPointPerUnit() {
        return PointPerUnit;
    }

    /**
     * Unlike most setters, this one sits beside its getter and takes a lower-case parameter, but
     * it assigns the field the same way.
     */
    public void setPointPerUnit(String pointPerUnit) {
        PointPerUnit = pointPerUnit;
    }

    public String getRating() {
        return Rating;
    }

    public String getRedeemMedia() {
        return RedeemMedia;
    }

    public String getTracesJson() {
        return TracesJson;
    }

    public String getRankVote() {
        return RankVote;
    }

    public String getDayRemain() {
        return DayRemain;
    }

    public String getWebsite() {
        return Website;
    }

    /**
     * The is prefix is added to a field name that already starts with Is, giving isIsSponsor;
     * isHasCrossApp and isIsConditionPass follow the same pattern.
     */
    public boolean isIsSponsor() {
        return IsSponsor;
    }

    public String getName() {
        return Name;
    }

    public String getLike() {
        return Like;
    }

    /**
     * Returns the raw long, which is 0 unless a setter or unparcelling assigned another value.
     */
    public long getModifyDate() {
        return ModifyDate;
    }

    public String getQty() {
        return Qty;
    }

    public boolean isHasCrossApp() {
        return HasCrossApp;
    }

    public String getOtherPoStringPerUnit() {
        return OtherPoStringPerUnit;
    }

    public String getID() {
        return ID;
    }

    public String getPricePerUnit() {
        return PricePerUnit;
    }

    public String getMasterCampaignId() {
        return MasterCampaignId;
    }

    public String getParentCategoryId() {
        return ParentCategoryId;
    }

    public String getCurrentDate() {
        return CurrentDate;
    }

    public String getAgencyName() {
        return AgencyName;
    }

    public String getVote() {
        return Vote;
    }

    public String getIsCheckUserCampaignPermission() {
        return IsCheckUserCampaignPermission;
    }

    public String getUserVisibility() {
        return UserVisibility;
    }

    public String getNextRedeemDate() {
        return NextRedeemDate;
    }

    public String getCaption() {
        return Caption;
    }

    public String getType() {
        return Type;
    }

    public String getFullImageUrl() {
        return FullImageUrl;
    }

    public String getExtra() {
        return Extra;
    }

    public String getRedeemCount() {
        return RedeemCount;
    }

    public String getDayProceed() {
        return DayProceed;
    }

    public String getRedeemMostPerPerson() {
        return RedeemMostPerPerson;
    }

    public String getPoStringType() {
        return PoStringType;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    /**
     * Last accessor. The class does not override equals, hashCode or toString, so two models with
     * identical fields are still unequal under equals.
     */
    public boolean isIsConditionPass() {
        return IsConditionPass;
    }
}
