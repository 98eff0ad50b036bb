/*
 * Mutable data holder for the state returned after a login. It carries counters, ids, a token,
 * flags, a version block, updated points and an empty detail block. Each setter stores its
 * argument as given and each getter returns it, with Java defaults (0, false, null) until set. The
 * three nested classes are non-static inner classes, so each must be created from an existing
 * LoginFacebookModel, e.g. login.new VersionEntity(). Nested objects stay null until their setters
 * are called, so chained calls such as getVersion().isAllow_use() need a null check first.
 */
package com.pelleren.beerlao.model;

public class LoginFacebookModel {


    /**
     * The int fields, including the integer-typed locale and joinDate, stay 0 until set, so 0
     * cannot be told apart from "not set".
     */
    private int cart_count;
    private int sponsorId;
    private int locale;
    private boolean isPremiumUser;
    private String userId;
    private String uuid;
    private VersionEntity version;
    private boolean canRedeem;
    private DetailEntity detail;
    private String token;
    private String macAddress;
    /**
     * Holds points as an int in a nested object. This is separate from device_points, which is a
     * String, and nothing converts between the two.
     */
    private Updated_pointsEntity updated_points;
    private int userLevel;
    private int logon_message_id;
    private int joinDate;
    private String appId;
    private boolean isFbUser;
    private String customMessage;
    private String logon_message;
    /**
     * A String, not a number, so arithmetic on it needs parsing by the caller. It stays null until
     * setDevice_points is called.
     */
    private String device_points;

    public String getDevice_points() {
        return device_points;
    }

    public void setDevice_points(String device_points) {
        this.device_points = device_points;
    }

    public void setCart_count(int cart_count) {
        this.cart_count = cart_count;
    }

    public void setSponsorId(int sponsorId) {
        this.sponsorId = sponsorId;
    }

    public void setLocale(int locale) {
        this.locale = locale;
    }

    public void setIsPremiumUser(boolean isPremiumUser) {
        this.isPremiumUser = isPremiumUser;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(VersionEntity version) {
        this.version = version;
    }

    public void setCanRedeem(boolean canRedeem) {
        this.canRedeem = canRedeem;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setUpdated_points(Updated_pointsEntity updated_points) {
        this.updated_points = updated_points;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * The accessor pair is named LogonMessageId while the field is logon_message_id. Tools that
     * derive property names from accessors see logonMessageId, not the field name.
     */
    public void setLogonMessageId(int logon_message_id) {
        this.logon_message_id = logon_message_id;
    }

    public void setJoinDate(int joinDate) {
        this.joinDate = joinDate;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setIsFbUser(boolean isFbUser) {
        this.isFbUser = isFbUser;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    /**
     * As with the id, the accessor name LogonMessage does not match the field name logon_message.
     */
    public void setLogonMessage(String logon_message) {
        this.logon_message = logon_message;
    }

    public void setDetail(DetailEntity detail) {
        this.detail = detail;
    }

    public int getCart_count() {
        return cart_count;
    }

    public int getSponsorId() {
        return sponsorId;
    }

    public int getLocale() {
        return locale;
    }

    /**
     * Named by prefixing "is" to the field name, which gives isIsPremiumUser; isIsFbUser follows
     * the same pattern.
     */
    public boolean isIsPremiumUser() {
        return isPremiumUser;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public VersionEntity getVersion() {
        return version;
    }

    public boolean isCanRedeem() {
        return canRedeem;
    }

    public String getToken() {
        return token;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public Updated_pointsEntity getUpdated_points() {
        return updated_points;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getLogonMessageId() {
        return logon_message_id;
    }

    public int getJoinDate() {
        return joinDate;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isIsFbUser() {
        return isFbUser;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public String getLogonMessage() {
        return logon_message;
    }

    public DetailEntity getDetail() {
        return detail;
    }

    /**
     * Carries two URL strings and three flags. It is an inner class, so each instance keeps a
     * reference to the LoginFacebookModel it was created from.
     */
    public class VersionEntity {
        private String url_dashboard_footer;
        private String url_dashboard_image;
        private boolean allow_use;
        private boolean has_new_version;
        /**
         * Only stored and returned. Nothing in the class reads this flag.
         */
        private boolean is_enabled_july_2013_breaking_changes;

        public String getUrl_dashboard_footer() {
            return url_dashboard_footer;
        }

        public void setUrl_dashboard_footer(String url_dashboard_footer) {
            this.url_dashboard_footer = url_dashboard_footer;
        }

        public String getUrl_dashboard_image() {
            return url_dashboard_image;
        }

        public void setUrl_dashboard_image(String url_dashboard_image) {
            this.url_dashboard_image = url_dashboard_image;
        }

        public void setAllow_use(boolean allow_use) {
            this.allow_use = allow_use;
        }

        public void setHas_new_version(boolean has_new_version) {
            this.has_new_version = has_new_version;
        }

        public void setIs_enabled_july_2013_breaking_changes(boolean is_enabled_july_2013_breaking_changes) {
            this.is_enabled_july_2013_breaking_changes = is_enabled_july_2013_breaking_changes;
        }

        public boolean isAllow_use() {
            return allow_use;
        }

        public boolean isHas_new_version() {
            return has_new_version;
        }

        public boolean isIs_enabled_july_2013_breaking_changes() {
            return is_enabled_july_2013_breaking_changes;
        }
    }

    /**
     * A distinct type from the same-named class in CampaignTypeGetModel, even though the fields
     * match, so instances cannot be shared between the two models.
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

    /**
     * Has no members, so detail can only be null or an empty object that carries no data.
     */
    public class DetailEntity {
    }
}
