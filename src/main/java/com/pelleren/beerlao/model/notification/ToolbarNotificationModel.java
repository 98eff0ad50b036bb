/*
 * Holds one notification record and its optional payload entity, and marks both types with
 * Parceler's @Parcel so the ToolbarNotificationModel$$Parcelable and
 * ToolbarNotificationModel$ObjectEntity$$Parcelable wrappers can carry them through Android
 * Parcels. The outer class keeps eight private fields behind plain getters and setters; the
 * wrapper reaches those fields by name through reflection, not through the accessors. ObjectEntity
 * exposes 33 public fields, which the wrappers read and assign directly, and it also has a getter
 * and setter for each of them.
 */
package com.pelleren.beerlao.model.notification;

import org.parceler.Parcel;

/**
 * The wrappers create instances with the implicit no-argument constructor, so any added
 * constructor must leave a no-argument one available.
 */
@Parcel
public class ToolbarNotificationModel {

    /**
     * ToolbarNotificationModel$$Parcelable looks up these field names as strings, so renaming a
     * field means updating those strings as well.
     */
    private String ObjectType;
    private String RowKey;
    private int CreateTime;
    private String PartitionKey;
    /**
     * Optional payload. A null value is valid and parcels as the marker -1 with no entity values
     * after it.
     */
    private ObjectEntity Object;
    /**
     * Parcelled as the int 1 or 0.
     */
    private boolean IsRead;
    private int Timestamp;
    private int ObjectCategoryId;

    /**
     * The setters store values as given, with no checks, so null Strings and a null Object are
     * accepted.
     */
    public void setObjectType(String ObjectType) {
        this.ObjectType = ObjectType;
    }

    public void setRowKey(String RowKey) {
        this.RowKey = RowKey;
    }

    public void setCreateTime(int CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setPartitionKey(String PartitionKey) {
        this.PartitionKey = PartitionKey;
    }

    public void setObject(ObjectEntity Object) {
        this.Object = Object;
    }

    public void setIsRead(boolean IsRead) {
        this.IsRead = IsRead;
    }

    public void setTimestamp(int Timestamp) {
        this.Timestamp = Timestamp;
    }

    public void setObjectCategoryId(int ObjectCategoryId) {
        this.ObjectCategoryId = ObjectCategoryId;
    }

    public String getObjectType() {
        return ObjectType;
    }

    public String getRowKey() {
        return RowKey;
    }

    public int getCreateTime() {
        return CreateTime;
    }

    public String getPartitionKey() {
        return PartitionKey;
    }

    public ObjectEntity getObject() {
        return Object;
    }

    /**
     * A newly constructed model reports false here, because the boolean field defaults to false.
     */
    public boolean isIsRead() {
        return IsRead;
    }

    public int getTimestamp() {
        return Timestamp;
    }

    public int getObjectCategoryId() {
        return ObjectCategoryId;
    }

    /**
     * Static, so the wrappers can create it with new ToolbarNotificationModel.ObjectEntity()
     * without an outer instance. Its public fields let the wrappers skip reflection.
     */
    @Parcel
    public static class ObjectEntity {

        public String Discount;
        /**
         * The only long field. Both wrappers read and write it with readLong and writeLong, so
         * changing its type means changing both.
         */
        public long AgencyId;
        public String PointPerUnit;
        public String Rating;
        public String TracesJson;
        public String DayRemain;
        public String Website;
        public String AgencyCountry;
        public int points;
        public String Name;
        public String Qty;
        public String AgencyTel;
        /**
         * id and ID are two distinct fields, each with its own accessors and its own parcel slot.
         */
        public String id;
        public String ID;
        public String AgencyCity;
        public String PricePerUnit;
        public String AgencyZipCode;
        public String BuzzKey;
        public String AgencyLogo;
        public String AgencyName;
        public String Delivered;
        public int level;
        public String Buzz;
        public String message;
        public String url;
        public String Type;
        public String AgencyAddress;
        /**
         * Parcelled as the int 1 or 0, and only exactly 1 reads back as true.
         */
        public boolean unlocked_by_others;
        public String UserId;
        public String RedeemMostPerPerson;
        public String name;
        /**
         * Separate from the outer model's PartitionKey; each is parcelled in its own slot.
         */
        public String PartitionKey;
        public String IsConditionPass;

        /**
         * Works on the lower-case id. The upper-case ID is reached through getID and setID at the
         * end of this class.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the upper-case Name, not the lower-case name field.
         */
        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        // Accessors for the lower-case "name" field, separate from "Name"
        public String getSName() {
            return name;
        }

        public void setSName(String name) {
            this.name = name;
        }

        public String getAgencyName() {
            return AgencyName;
        }

        public void setAgencyName(String agencyName) {
            this.AgencyName = agencyName;
        }

        public String getAgencyAddress() {
            return AgencyAddress;
        }

        public void setAgencyAddress(String agencyAddress) {
            this.AgencyAddress = agencyAddress;
        }

        public String getAgencyCity() {
            return AgencyCity;
        }

        public void setAgencyCity(String agencyCity) {
            this.AgencyCity = agencyCity;
        }

        public String getAgencyCountry() {
            return AgencyCountry;
        }

        public void setAgencyCountry(String agencyCountry) {
            this.AgencyCountry = agencyCountry;
        }

        public String getAgencyZipCode() {
            return AgencyZipCode;
        }

        public void setAgencyZipCode(String agencyZipCode) {
            this.AgencyZipCode = agencyZipCode;
        }

        public String getAgencyTel() {
            return AgencyTel;
        }

        public void setAgencyTel(String agencyTel) {
            this.AgencyTel = agencyTel;
        }

        public String getPricePerUnit() {
            return PricePerUnit;
        }

        public void setPricePerUnit(String pricePerUnit) {
            this.PricePerUnit = pricePerUnit;
        }

        public String getPointPerUnit() {
            return PointPerUnit;
        }

        public void setPointPerUnit(String pointPerUnit) {
            this.PointPerUnit = pointPerUnit;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String discount) {
            this.Discount = discount;
        }

        public String getQty() {
            return Qty;
        }

        public void setQty(String qty) {
            this.Qty = qty;
        }

        public String getBuzz() {
            return Buzz;
        }

        public void setBuzz(String buzz) {
            this.Buzz = buzz;
        }

        public String getDayRemain() {
            return DayRemain;
        }

        public void setDayRemain(String dayRemain) {
            this.DayRemain = dayRemain;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            this.Type = type;
        }

        public String getWebsite() {
            return Website;
        }

        public void setWebsite(String website) {
            this.Website = website;
        }

        public String getDelivered() {
            return Delivered;
        }

        public void setDelivered(String delivered) {
            this.Delivered = delivered;
        }

        public String getRedeemMostPerPerson() {
            return RedeemMostPerPerson;
        }

        public void setRedeemMostPerPerson(String redeemMostPerPerson) {
            this.RedeemMostPerPerson = redeemMostPerPerson;
        }

        public String getTracesJson() {
            return TracesJson;
        }

        public void setTracesJson(String tracesJson) {
            this.TracesJson = tracesJson;
        }

        public String getRating() {
            return Rating;
        }

        public void setRating(String rating) {
            this.Rating = rating;
        }

        public String getIsConditionPass() {
            return IsConditionPass;
        }

        public void setIsConditionPass(String isConditionPass) {
            this.IsConditionPass = isConditionPass;
        }

        public String getAgencyLogo() {
            return AgencyLogo;
        }

        public void setAgencyLogo(String agencyLogo) {
            this.AgencyLogo = agencyLogo;
        }

        /**
         * Defaults to 0 when never set, because a long cannot be null, while the String fields
         * default to null.
         */
        public long getAgencyId() {
            return AgencyId;
        }

        public void setAgencyId(long agencyId) {
            this.AgencyId = agencyId;
        }

        public String getPartitionKey() {
            return PartitionKey;
        }

        public void setPartitionKey(String partitionKey) {
            this.PartitionKey = partitionKey;
        }

        public String getBuzzKey() {
            return BuzzKey;
        }

        public void setBuzzKey(String buzzKey) {
            this.BuzzKey = buzzKey;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            this.UserId = userId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * level and points are ints, so they parcel as 0 when never set.
         */
        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        /**
         * Reads false until set, and after a parcel round trip it is true only if 1 was stored.
         */
        public boolean isUnlocked_by_others() {
            return unlocked_by_others;
        }

        public void setUnlocked_by_others(boolean unlocked_by_others) {
            this.unlocked_by_others = unlocked_by_others;
        }

        /**
         * getID and setID work on the upper-case ID, which is kept apart from id.
         */
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
