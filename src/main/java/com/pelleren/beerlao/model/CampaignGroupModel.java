/*
 * Holds one campaign group: its ids, the name, name_en and name_th strings, an image_url, a mode,
 * and an ArrayList of CampaignsEntity items. Both classes are plain holders, with public fields
 * and matching setters and getters that do no checking or copying. The wrapper classes build
 * instances through the implicit no-argument constructors, fill them through the setters and read
 * them back through the getters. Together those members form the layout the wrappers write to a
 * Parcel.
 */
package com.pelleren.beerlao.model;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * Marks the class for Parceler, which pairs it with the CampaignGroupModel$$Parcelable wrapper.
 * The wrappers call new CampaignGroupModel(), so adding a constructor with parameters means
 * keeping a no-argument one alongside it.
 */
@Parcel
public class CampaignGroupModel {

    /**
     * A primitive int has no null state, so an unset id reads 0 and travels through a Parcel as 0.
     */
    public int id;
    /**
     * The string fields may be null; writeString and readString carry null through unchanged.
     */
    public String image_url;
    public String name_en;
    public String name;
    public String name_th;
    public String mode;
    /**
     * May be null, empty, or hold null entries; the group wrapper keeps each of these cases apart
     * when parcelling.
     */
    public ArrayList<CampaignsEntity> campaigns;

    /**
     * Setters assign directly with no validation, so they accept any value, including null for the
     * strings.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list are visible
     * through getCampaigns.
     */
    public void setCampaigns(ArrayList<CampaignsEntity> campaigns) {
        this.campaigns = campaigns;
    }

    public void setName_th(String name_th) {
        this.name_th = name_th;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }


    /**
     * Getters return the fields directly; the group wrapper calls each once per write, except
     * getCampaigns.
     */
    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list object, so callers that add or remove entries change this model. The
     * group wrapper calls it three times per write: for the null check, the size and the iterator.
     */
    public ArrayList<CampaignsEntity> getCampaigns() {
        return campaigns;
    }

    public String getName_th() {
        return name_th;
    }

    public String getMode() {
        return mode;
    }

    /**
     * Static nested, so instances are created with new CampaignsEntity() without an enclosing
     * group, as both wrappers do. It is also marked for Parceler, which pairs it with
     * CampaignGroupModel$CampaignsEntity$$Parcelable.
     */
    @Parcel
    public static class CampaignsEntity {

        /**
         * The int fields default to 0, and a Parcel round trip preserves that, so an unset int
         * can't be told apart from a real 0.
         */
        public int CategoryId;
        /**
         * String fields default to null and may still be null after a Parcel round trip.
         */
        public String CrossAppCampaignId;
        public int OriginalPrice;
        public int Discount;
        public int CategorySequence;
        public int ExpireDate;
        public int AgencyId;
        public String UserLevel;
        public int PointPerUnit;
        public String Rating;
        public int RedeemMedia;
        /**
         * Kept as a raw String; nothing in these classes parses its contents.
         */
        public String TracesJson;
        public String RankVote;
        public String Website;
        public int DayRemain;
        /**
         * The wrappers write boolean fields as 1 or 0 and restore them as true only for 1.
         */
        public boolean IsSponsor;
        public String Name;
        public int Like;
        public int ModifyDate;
        public int Qty;
        public boolean HasCrossApp;
        public int OtherPointPerUnit;
        /**
         * Separate from the group's lowercase id; each wrapper reads and writes this field through
         * getID and setID.
         */
        public int ID;
        public int PricePerUnit;
        public String MasterCampaignId;
        public String ParentCategoryId;
        public int CurrentDate;
        public String AgencyName;
        public int Vote;
        public String IsCheckUserCampaignPermission;
        public String UserVisibility;
        public String NextRedeemDate;
        public String Caption;
        public int Type;
        public String FullImageUrl;
        public String Extra;
        public String RedeemCount;
        public int DayProceed;
        public int RedeemMostPerPerson;
        public String CategoryName;
        public String PointType;
        public boolean IsConditionPass;

        /**
         * Like the group setters, these assign directly and do no checks. Each touches one field,
         * so the order the wrappers call them in matters only for matching the parcel, not for the
         * object.
         */
        public void setCaption(String Caption) {
            this.Caption = Caption;
        }

        public void setExtra(String Extra) {
            this.Extra = Extra;
        }

        public void setUserLevel(String UserLevel) {
            this.UserLevel = UserLevel;
        }

        public void setOtherPointPerUnit(int OtherPointPerUnit) {
            this.OtherPointPerUnit = OtherPointPerUnit;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public void setCrossAppCampaignId(String CrossAppCampaignId) {
            this.CrossAppCampaignId = CrossAppCampaignId;
        }

        public void setOriginalPrice(int OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public void setCategorySequence(int CategorySequence) {
            this.CategorySequence = CategorySequence;
        }

        public void setFullImageUrl(String FullImageUrl) {
            this.FullImageUrl = FullImageUrl;
        }

        public void setRedeemMostPerPerson(int RedeemMostPerPerson) {
            this.RedeemMostPerPerson = RedeemMostPerPerson;
        }

        public void setModifyDate(int ModifyDate) {
            this.ModifyDate = ModifyDate;
        }

        public void setIsCheckUserCampaignPermission(String IsCheckUserCampaignPermission) {
            this.IsCheckUserCampaignPermission = IsCheckUserCampaignPermission;
        }

        public void setQty(int Qty) {
            this.Qty = Qty;
        }

        /**
         * Boolean setters receive the value already decoded by the reader, where only an int of 1
         * gives true.
         */
        public void setHasCrossApp(boolean HasCrossApp) {
            this.HasCrossApp = HasCrossApp;
        }

        public void setMasterCampaignId(String MasterCampaignId) {
            this.MasterCampaignId = MasterCampaignId;
        }

        public void setExpireDate(int ExpireDate) {
            this.ExpireDate = ExpireDate;
        }

        public void setCategoryId(int CategoryId) {
            this.CategoryId = CategoryId;
        }

        public void setAgencyName(String AgencyName) {
            this.AgencyName = AgencyName;
        }

        public void setVote(int Vote) {
            this.Vote = Vote;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setCurrentDate(int CurrentDate) {
            this.CurrentDate = CurrentDate;
        }

        public void setTracesJson(String TracesJson) {
            this.TracesJson = TracesJson;
        }

        public void setDiscount(int Discount) {
            this.Discount = Discount;
        }

        public void setIsSponsor(boolean IsSponsor) {
            this.IsSponsor = IsSponsor;
        }

        public void setDayProceed(int DayProceed) {
            this.DayProceed = DayProceed;
        }

        public void setRedeemCount(String RedeemCount) {
            this.RedeemCount = RedeemCount;
        }

        public void setPointPerUnit(int PointPerUnit) {
            this.PointPerUnit = PointPerUnit;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public void setNextRedeemDate(String NextRedeemDate) {
            this.NextRedeemDate = NextRedeemDate;
        }

        public void setWebsite(String Website) {
            this.Website = Website;
        }

        public void setLike(int Like) {
            this.Like = Like;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setParentCategoryId(String ParentCategoryId) {
            this.ParentCategoryId = ParentCategoryId;
        }

        public void setIsConditionPass(boolean IsConditionPass) {
            this.IsConditionPass = IsConditionPass;
        }

        public void setUserVisibility(String UserVisibility) {
            this.UserVisibility = UserVisibility;
        }

        public void setRankVote(String RankVote) {
            this.RankVote = RankVote;
        }

        public void setPointType(String PointType) {
            this.PointType = PointType;
        }

        public void setRating(String Rating) {
            this.Rating = Rating;
        }

        public void setRedeemMedia(int RedeemMedia) {
            this.RedeemMedia = RedeemMedia;
        }

        public void setPricePerUnit(int PricePerUnit) {
            this.PricePerUnit = PricePerUnit;
        }

        public void setDayRemain(int DayRemain) {
            this.DayRemain = DayRemain;
        }

        public void setAgencyId(int AgencyId) {
            this.AgencyId = AgencyId;
        }

        /**
         * Getters return the fields unchanged; the wrappers call each once per write, in their
         * fixed order.
         */
        public String getCaption() {
            return Caption;
        }

        public String getExtra() {
            return Extra;
        }

        public String getUserLevel() {
            return UserLevel;
        }

        public int getOtherPointPerUnit() {
            return OtherPointPerUnit;
        }

        public int getType() {
            return Type;
        }

        public String getCrossAppCampaignId() {
            return CrossAppCampaignId;
        }

        public int getOriginalPrice() {
            return OriginalPrice;
        }

        public int getCategorySequence() {
            return CategorySequence;
        }

        public String getFullImageUrl() {
            return FullImageUrl;
        }

        public int getRedeemMostPerPerson() {
            return RedeemMostPerPerson;
        }

        public int getModifyDate() {
            return ModifyDate;
        }

        public String getIsCheckUserCampaignPermission() {
            return IsCheckUserCampaignPermission;
        }

        public int getQty() {
            return Qty;
        }

        /**
         * Boolean getters are named is plus the field name, giving isHasCrossApp, isIsSponsor and
         * isIsConditionPass. The wrappers call them by these names, so renaming one means updating
         * both wrappers.
         */
        public boolean isHasCrossApp() {
            return HasCrossApp;
        }

        public String getMasterCampaignId() {
            return MasterCampaignId;
        }

        public int getExpireDate() {
            return ExpireDate;
        }

        public int getCategoryId() {
            return CategoryId;
        }

        public String getAgencyName() {
            return AgencyName;
        }

        public int getVote() {
            return Vote;
        }

        /**
         * Returns the entity's ID, which is distinct from CampaignGroupModel.getId.
         */
        public int getID() {
            return ID;
        }

        public int getCurrentDate() {
            return CurrentDate;
        }

        public String getTracesJson() {
            return TracesJson;
        }

        public int getDiscount() {
            return Discount;
        }

        public boolean isIsSponsor() {
            return IsSponsor;
        }

        public int getDayProceed() {
            return DayProceed;
        }

        public String getRedeemCount() {
            return RedeemCount;
        }

        public int getPointPerUnit() {
            return PointPerUnit;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public String getNextRedeemDate() {
            return NextRedeemDate;
        }

        public String getWebsite() {
            return Website;
        }

        public int getLike() {
            return Like;
        }

        public String getName() {
            return Name;
        }

        public String getParentCategoryId() {
            return ParentCategoryId;
        }

        public boolean isIsConditionPass() {
            return IsConditionPass;
        }

        public String getUserVisibility() {
            return UserVisibility;
        }

        public String getRankVote() {
            return RankVote;
        }

        public String getPointType() {
            return PointType;
        }

        public String getRating() {
            return Rating;
        }

        public int getRedeemMedia() {
            return RedeemMedia;
        }

        public int getPricePerUnit() {
            return PricePerUnit;
        }

        public int getDayRemain() {
            return DayRemain;
        }

        /**
         * The last accessor. A new field added to this class also needs entries in both wrappers'
         * write and read methods to survive parcelling.
         */
        public int getAgencyId() {
            return AgencyId;
        }
    }
}
