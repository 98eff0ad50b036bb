/*
 * Holds a user's profile fields as a mutable bean: each private field has a public getter and
 * setter that read or replace it directly, with no validation, copying or cross-field logic. Every
 * String field starts as an empty string and both booleans start false, so a fresh instance
 * returns "" or false from those getters rather than null. The one object-typed field,
 * updated_points, starts null and carries a points value and a time value in the inner
 * Updated_pointsEntity class. No method depends on another, so calls may come in any order.
 */
package com.pelleren.beerlao.model;

public class UpdateProfileModel {
    /**
     * String fields are initialized to "" so a caller that never calls a setter still reads an
     * empty string; a setter given null stores null, and the matching getter then returns null.
     */
    private String Address = "";
    /**
     * Age is kept as text; nothing here parses it or checks it against BirthDate, so the two
     * values can disagree.
     */
    private String Age = "";
    private String BirthDate = "";
    private String Contact_Number = "";
    private String DisplayName = "";
    private String DistrictCode = "";
    private String Email = "";
    /**
     * ExtensionJsonProperty holds raw text that this class never parses, so its shape is set only
     * by whoever writes and reads it.
     */
    private String ExtensionJsonProperty = "";
    private String FirstName = "";
    private String Gender = "";
    private String LastName = "";
    private String Locale = "";
    private String MembershipId = "";
    private String MembershipUserName = "";
    /**
     * ModifyDate is stored as text with no date format enforced here.
     */
    private String ModifyDate = "";
    private String Name = "";
    private String NationalIdCard = "";
    /**
     * Both booleans default to false, and their getters use the is prefix (isNotificationEnable,
     * isPostToFacebook) rather than get.
     */
    private boolean NotificationEnable = false;
    private String OtherUserId = "";
    private String PlayboyCampaignId = "";
    private boolean PostToFacebook = false;
    private String ProvinceCode = "";
    private String ShippingFirstName = "";
    private String ShippingLastName = "";
    private String SubDistrictCode = "";
    private String Token = "";
    /**
     * updated_points has no initializer, unlike every other field, so getUpdated_points returns
     * null until setUpdated_points is called; callers must null-check it before reading points or
     * time.
     */
    private Updated_pointsEntity updated_points;
    private String UserId = "";
    private String UserType = "";
    private String UserTypeName = "";
    private String Zipcode = "";

    public String getAddress() {
        return Address;
    }

    /**
     * Assigns the argument as given, with no trim, null check or format check; every other setter
     * in this class follows the same pattern.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getContact_Number() {
        return Contact_Number;
    }

    public void setContact_Number(String contact_Number) {
        Contact_Number = contact_Number;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getExtensionJsonProperty() {
        return ExtensionJsonProperty;
    }

    public void setExtensionJsonProperty(String extensionJsonProperty) {
        ExtensionJsonProperty = extensionJsonProperty;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getLocale() {
        return Locale;
    }

    public void setLocale(String locale) {
        Locale = locale;
    }

    public String getMembershipId() {
        return MembershipId;
    }

    public void setMembershipId(String membershipId) {
        MembershipId = membershipId;
    }

    public String getMembershipUserName() {
        return MembershipUserName;
    }

    public void setMembershipUserName(String membershipUserName) {
        MembershipUserName = membershipUserName;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNationalIdCard() {
        return NationalIdCard;
    }

    public void setNationalIdCard(String nationalIdCard) {
        NationalIdCard = nationalIdCard;
    }

    public boolean isNotificationEnable() {
        return NotificationEnable;
    }

    public void setNotificationEnable(boolean notificationEnable) {
        NotificationEnable = notificationEnable;
    }

    public String getOtherUserId() {
        return OtherUserId;
    }

    public void setOtherUserId(String otherUserId) {
        OtherUserId = otherUserId;
    }

    public String getPlayboyCampaignId() {
        return PlayboyCampaignId;
    }

    public void setPlayboyCampaignId(String playboyCampaignId) {
        PlayboyCampaignId = playboyCampaignId;
    }

    public boolean isPostToFacebook() {
        return PostToFacebook;
    }

    public void setPostToFacebook(boolean postToFacebook) {
        PostToFacebook = postToFacebook;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public String getShippingFirstName() {
        return ShippingFirstName;
    }

    public void setShippingFirstName(String shippingFirstName) {
        ShippingFirstName = shippingFirstName;
    }

    public String getShippingLastName() {
        return ShippingLastName;
    }

    public void setShippingLastName(String shippingLastName) {
        ShippingLastName = shippingLastName;
    }

    public String getSubDistrictCode() {
        return SubDistrictCode;
    }

    public void setSubDistrictCode(String subDistrictCode) {
        SubDistrictCode = subDistrictCode;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    /**
     * Returns the stored reference itself, so changing the returned object changes the points seen
     * through this model.
     */
    public Updated_pointsEntity getUpdated_points() {
        return updated_points;
    }

    /**
     * Keeps the reference passed in rather than a copy, so later changes to that
     * Updated_pointsEntity show up through this model.
     */
    public void setUpdated_points(Updated_pointsEntity updated_points) {
        this.updated_points = updated_points;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getUserTypeName() {
        return UserTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        UserTypeName = userTypeName;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    /**
     * Non-static inner class: creating one needs an enclosing UpdateProfileModel, as in model.new
     * Updated_pointsEntity(); points and time are ints that stay 0 when never set.
     */
    public class Updated_pointsEntity {
        private int points;
        private int time;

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
