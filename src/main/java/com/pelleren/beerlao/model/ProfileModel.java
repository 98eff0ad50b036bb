/*
 * Mutable profile record. Each String field starts as "" and each boolean as false, so getters
 * return those values rather than null until a setter replaces them. The exceptions are
 * updated_poStrings and the fields inside UpdatedPointsEntity, which start as null. Every setter
 * stores its argument exactly as given, including null, so a null passed in comes back out. Fields
 * are declared between accessors rather than grouped, which has no effect on behavior. No field is
 * computed from another.
 */
package com.pelleren.beerlao.model;

public class ProfileModel {

    /**
     * The "" initialiser means getLocale() returns an empty string, not null, on a fresh object.
     */
    private String Locale = "";
    private String UserTypeName = "";
    private String OtherUserId = "";
    private String Email = "";
    /**
     * CreditCardHolder, CreditCardNo, CreditCardType and the expiry month and year are separate
     * Strings. Setting one changes none of the others, and no format is applied.
     */
    private String CreditCardHolder = "";
    private String Address = "";
    private String Gender = "";
    /**
     * Kept as a raw String; the class neither parses nor builds JSON from it.
     */
    private String ExtensionJsonProperty = "";

    public void setLocale(String Locale) {
        this.Locale = Locale;
    }

    public void setUserTypeName(String UserTypeName) {
        this.UserTypeName = UserTypeName;
    }

    public void setOtherUserId(String OtherUserId) {
        this.OtherUserId = OtherUserId;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setCreditCardHolder(String CreditCardHolder) {
        this.CreditCardHolder = CreditCardHolder;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public void setExtensionJsonProperty(String ExtensionJsonProperty) {
        this.ExtensionJsonProperty = ExtensionJsonProperty;
    }

    public String getLocale() {
        return Locale;
    }

    public String getUserTypeName() {
        return UserTypeName;
    }

    public String getOtherUserId() {
        return OtherUserId;
    }

    public String getEmail() {
        return Email;
    }

    public String getCreditCardHolder() {
        return CreditCardHolder;
    }

    public String getAddress() {
        return Address;
    }

    public String getGender() {
        return Gender;
    }

    public String getExtensionJsonProperty() {
        return ExtensionJsonProperty;
    }

    /**
     * Name, DisplayName, FirstName and LastName are four independent fields; changing one never
     * updates the others.
     */
    private String Name = "";

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    /**
     * Defaults to false, so isPostToFacebook() returns false until setPostToFacebook(true) is
     * called.
     */
    private boolean PostToFacebook = false;

    public void setPostToFacebook(boolean PostToFacebook) {
        this.PostToFacebook = PostToFacebook;
    }

    public boolean isPostToFacebook() {
        return PostToFacebook;
    }

    /**
     * Shipping names are separate from FirstName and LastName, and no copying between them happens
     * here.
     */
    private String ShippingFirstName = "";

    public void setShippingFirstName(String ShippingFirstName) {
        this.ShippingFirstName = ShippingFirstName;
    }

    public String getShippingFirstName() {
        return ShippingFirstName;
    }

    private String SubDistrictCode = "";

    public void setSubDistrictCode(String SubDistrictCode) {
        this.SubDistrictCode = SubDistrictCode;
    }

    public String getSubDistrictCode() {
        return SubDistrictCode;
    }

    private String ModifyDate = "";

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    private String NationalIdCard = "";

    public void setNationalIdCard(String NationalIdCard) {
        this.NationalIdCard = NationalIdCard;
    }

    public String getNationalIdCard() {
        return NationalIdCard;
    }

    private String MembershipId = "";

    public void setMembershipId(String MembershipId) {
        this.MembershipId = MembershipId;
    }

    public String getMembershipId() {
        return MembershipId;
    }

    private String Zipcode = "";

    public void setZipcode(String Zipcode) {
        this.Zipcode = Zipcode;
    }

    public String getZipcode() {
        return Zipcode;
    }

    private String MembershipUserName = "";

    public void setMembershipUserName(String MembershipUserName) {
        this.MembershipUserName = MembershipUserName;
    }

    public String getMembershipUserName() {
        return MembershipUserName;
    }

    private String DisplayName = "";

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    private String Contact_Number = "";

    public void setContact_Number(String Contact_Number) {
        this.Contact_Number = Contact_Number;
    }

    public String getContact_Number() {
        return Contact_Number;
    }

    /**
     * Age is a String, so any number comparison needs parsing. An unset value is "", not 0.
     */
    private String Age = "";

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getAge() {
        return Age;
    }

    private String ShippingLastName = "";

    public void setShippingLastName(String ShippingLastName) {
        this.ShippingLastName = ShippingLastName;
    }

    public String getShippingLastName() {
        return ShippingLastName;
    }

    /**
     * DistrictCode, SubDistrictCode, ProvinceCode and Zipcode are stored independently, and
     * nothing checks that they agree with each other.
     */
    private String DistrictCode = "";

    public void setDistrictCode(String DistrictCode) {
        this.DistrictCode = DistrictCode;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    /**
     * Defaults to false; only setNotificationEnable changes it.
     */
    private boolean NotificationEnable = false;

    public void setNotificationEnable(boolean NotificationEnable) {
        this.NotificationEnable = NotificationEnable;
    }

    public boolean isNotificationEnable() {
        return NotificationEnable;
    }

    private String FirstName = "";

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getFirstName() {
        return FirstName;
    }

    private String CreditCardType = "";

    public void setCreditCardType(String CreditCardType) {
        this.CreditCardType = CreditCardType;
    }

    public String getCreditCardType() {
        return CreditCardType;
    }

    private String CreditCardExpireMonth = "";

    public void setCreditCardExpireMonth(String CreditCardExpireMonth) {
        this.CreditCardExpireMonth = CreditCardExpireMonth;
    }

    public String getCreditCardExpireMonth() {
        return CreditCardExpireMonth;
    }

    private String CreditCardNo = "";

    public void setCreditCardNo(String CreditCardNo) {
        this.CreditCardNo = CreditCardNo;
    }

    public String getCreditCardNo() {
        return CreditCardNo;
    }

    /**
     * The only top-level field without an initialiser, so it is null until set, unlike the ""
     * defaults around it.
     */
    private UpdatedPointsEntity updated_poStrings;

    public void setUpdated_poStrings(UpdatedPointsEntity updated_poStrings) {
        this.updated_poStrings = updated_poStrings;
    }

    public UpdatedPointsEntity getUpdated_poStrings() {
        return updated_poStrings;
    }

    private String UserId = "";

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserId() {
        return UserId;
    }

    private String LastName = "";

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getLastName() {
        return LastName;
    }

    private String ProvinceCode = "";

    public void setProvinceCode(String ProvinceCode) {
        this.ProvinceCode = ProvinceCode;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    /**
     * Like the month, the expiry year is a free String set as given.
     */
    private String CreditCardExpireYear = "";

    public void setCreditCardExpireYear(String CreditCardExpireYear) {
        this.CreditCardExpireYear = CreditCardExpireYear;
    }

    public String getCreditCardExpireYear() {
        return CreditCardExpireYear;
    }

    private String UserType = "";

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }

    public String getUserType() {
        return UserType;
    }

    private String PlayboyCampaignId = "";

    public void setPlayboyCampaignId(String PlayboyCampaignId) {
        this.PlayboyCampaignId = PlayboyCampaignId;
    }

    public String getPlayboyCampaignId() {
        return PlayboyCampaignId;
    }

    /**
     * Stored as given; no date format is parsed or enforced.
     */
    private String BirthDate = "";

    public void setBirthDate(String BirthDate) {
        this.BirthDate = BirthDate;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    /**
     * A non-static inner class, so it is created from an existing profile, e.g. profile.new
     * UpdatedPointsEntity(). Both of its String fields start as null, not "".
     */
    public class UpdatedPointsEntity {
        private String time;
        private String poStrings;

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
