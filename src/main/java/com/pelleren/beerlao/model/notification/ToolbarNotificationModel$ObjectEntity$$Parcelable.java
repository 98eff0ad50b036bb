/*
 * Parcels a single ToolbarNotificationModel.ObjectEntity by itself, without its enclosing
 * notification. writeToParcel writes a -1/1 presence marker and then, through writeObjectEntity,
 * the entity's 33 public fields. CREATOR and the Parcel constructor reverse this through
 * readObjectEntity, and getParcel returns the result. The field order is the same as the entity
 * code in ToolbarNotificationModel$$Parcelable, so the two must change together.
 */
package com.pelleren.beerlao.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ToolbarNotificationModel$ObjectEntity$$Parcelable implements Parcelable, ParcelWrapper<ToolbarNotificationModel.ObjectEntity> {
    /**
     * The wrapped entity. It may be null, and a null entity is written as the marker -1 alone.
     */
    private ToolbarNotificationModel.ObjectEntity objectEntity$$0;
    /**
     * Android finds this field by the name CREATOR, so it must stay public, static and final.
     */
    public static final Creator CREATOR = new Creator();

    public ToolbarNotificationModel$ObjectEntity$$Parcelable(Parcel parcel$$1) {
        // Any marker other than -1 is taken to mean the entity follows; the writer only writes 1.
        this.objectEntity$$0 = parcel$$1.readInt() == -1?null:this.readObjectEntity(parcel$$1);
    }

    /**
     * Keeps the given reference for writeToParcel and getParcel to use.
     */
    public ToolbarNotificationModel$ObjectEntity$$Parcelable(ToolbarNotificationModel.ObjectEntity objectEntity$$2) {
        this.objectEntity$$0 = objectEntity$$2;
    }

    /**
     * Example: a null entity writes one int, -1. A present one writes 1 and then 33 values: one
     * long, three ints and 29 strings.
     */
    public void writeToParcel(Parcel parcel$$3, int flags) {
        if(this.objectEntity$$0 == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            this.writeObjectEntity(this.objectEntity$$0, parcel$$3, flags);
        }

    }

    /**
     * Uses the no-argument constructor and assigns the public fields directly, with no reflection.
     * Each read must match writeObjectEntity in both position and type.
     */
    private ToolbarNotificationModel.ObjectEntity readObjectEntity(Parcel parcel$$4) {
        ToolbarNotificationModel.ObjectEntity object$objectEntity$$1 = new ToolbarNotificationModel.ObjectEntity();
        object$objectEntity$$1.Discount = parcel$$4.readString();
        // The single long in the layout; reading it as an int would shift every value after it.
        object$objectEntity$$1.AgencyId = parcel$$4.readLong();
        object$objectEntity$$1.PointPerUnit = parcel$$4.readString();
        object$objectEntity$$1.Rating = parcel$$4.readString();
        object$objectEntity$$1.TracesJson = parcel$$4.readString();
        object$objectEntity$$1.DayRemain = parcel$$4.readString();
        object$objectEntity$$1.Website = parcel$$4.readString();
        object$objectEntity$$1.AgencyCountry = parcel$$4.readString();
        object$objectEntity$$1.points = parcel$$4.readInt();
        object$objectEntity$$1.Name = parcel$$4.readString();
        object$objectEntity$$1.Qty = parcel$$4.readString();
        object$objectEntity$$1.AgencyTel = parcel$$4.readString();
        // id and ID are separate fields read in this order, so swapping the two lines would
        // silently exchange their values.
        object$objectEntity$$1.id = parcel$$4.readString();
        object$objectEntity$$1.ID = parcel$$4.readString();
        object$objectEntity$$1.AgencyCity = parcel$$4.readString();
        object$objectEntity$$1.PricePerUnit = parcel$$4.readString();
        object$objectEntity$$1.AgencyZipCode = parcel$$4.readString();
        object$objectEntity$$1.BuzzKey = parcel$$4.readString();
        object$objectEntity$$1.AgencyLogo = parcel$$4.readString();
        object$objectEntity$$1.AgencyName = parcel$$4.readString();
        object$objectEntity$$1.Delivered = parcel$$4.readString();
        object$objectEntity$$1.level = parcel$$4.readInt();
        object$objectEntity$$1.Buzz = parcel$$4.readString();
        object$objectEntity$$1.message = parcel$$4.readString();
        object$objectEntity$$1.url = parcel$$4.readString();
        object$objectEntity$$1.Type = parcel$$4.readString();
        object$objectEntity$$1.AgencyAddress = parcel$$4.readString();
        // Only exactly 1 reads back as true.
        object$objectEntity$$1.unlocked_by_others = parcel$$4.readInt() == 1;
        object$objectEntity$$1.UserId = parcel$$4.readString();
        object$objectEntity$$1.RedeemMostPerPerson = parcel$$4.readString();
        // The lower-case name, separate from Name, which was read earlier.
        object$objectEntity$$1.name = parcel$$4.readString();
        object$objectEntity$$1.PartitionKey = parcel$$4.readString();
        object$objectEntity$$1.IsConditionPass = parcel$$4.readString();
        return object$objectEntity$$1;
    }

    /**
     * Writes values in the layout readObjectEntity expects. Null Strings are allowed and read back
     * as null.
     */
    private void writeObjectEntity(ToolbarNotificationModel.ObjectEntity object$objectEntity$$2, Parcel parcel$$5, int flags) {
        parcel$$5.writeString(object$objectEntity$$2.Discount);
        parcel$$5.writeLong(object$objectEntity$$2.AgencyId);
        parcel$$5.writeString(object$objectEntity$$2.PointPerUnit);
        parcel$$5.writeString(object$objectEntity$$2.Rating);
        parcel$$5.writeString(object$objectEntity$$2.TracesJson);
        parcel$$5.writeString(object$objectEntity$$2.DayRemain);
        parcel$$5.writeString(object$objectEntity$$2.Website);
        parcel$$5.writeString(object$objectEntity$$2.AgencyCountry);
        parcel$$5.writeInt(object$objectEntity$$2.points);
        parcel$$5.writeString(object$objectEntity$$2.Name);
        parcel$$5.writeString(object$objectEntity$$2.Qty);
        parcel$$5.writeString(object$objectEntity$$2.AgencyTel);
        parcel$$5.writeString(object$objectEntity$$2.id);
        parcel$$5.writeString(object$objectEntity$$2.ID);
        parcel$$5.writeString(object$objectEntity$$2.AgencyCity);
        parcel$$5.writeString(object$objectEntity$$2.PricePerUnit);
        parcel$$5.writeString(object$objectEntity$$2.AgencyZipCode);
        parcel$$5.writeString(object$objectEntity$$2.BuzzKey);
        parcel$$5.writeString(object$objectEntity$$2.AgencyLogo);
        parcel$$5.writeString(object$objectEntity$$2.AgencyName);
        parcel$$5.writeString(object$objectEntity$$2.Delivered);
        parcel$$5.writeInt(object$objectEntity$$2.level);
        parcel$$5.writeString(object$objectEntity$$2.Buzz);
        parcel$$5.writeString(object$objectEntity$$2.message);
        parcel$$5.writeString(object$objectEntity$$2.url);
        parcel$$5.writeString(object$objectEntity$$2.Type);
        parcel$$5.writeString(object$objectEntity$$2.AgencyAddress);
        // true is written as 1 and false as 0.
        parcel$$5.writeInt(object$objectEntity$$2.unlocked_by_others?1:0);
        parcel$$5.writeString(object$objectEntity$$2.UserId);
        parcel$$5.writeString(object$objectEntity$$2.RedeemMostPerPerson);
        parcel$$5.writeString(object$objectEntity$$2.name);
        parcel$$5.writeString(object$objectEntity$$2.PartitionKey);
        parcel$$5.writeString(object$objectEntity$$2.IsConditionPass);
    }

    /**
     * 0 declares that no file descriptors are in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped entity, or null if a null entity was written.
     */
    public ToolbarNotificationModel.ObjectEntity getParcel() {
        return this.objectEntity$$0;
    }

    /**
     * Creates wrappers from a Parcel. The private constructor leaves the instance held in CREATOR
     * as the one in use.
     */
    private static final class Creator implements android.os.Parcelable.Creator<ToolbarNotificationModel$ObjectEntity$$Parcelable> {
        private Creator() {
        }

        public ToolbarNotificationModel$ObjectEntity$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ToolbarNotificationModel$ObjectEntity$$Parcelable(parcel$$2);
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        public ToolbarNotificationModel$ObjectEntity$$Parcelable[] newArray(int size) {
            return new ToolbarNotificationModel$ObjectEntity$$Parcelable[size];
        }
    }
}
