/*
 * Flattens a ToolbarNotificationModel and its nested ObjectEntity into an Android Parcel and
 * rebuilds them, so the model can be passed wherever Android accepts a Parcelable; getParcel hands
 * the unwrapped model back. Writing runs writeToParcel, then writeToolbarNotificationModel, then
 * writeObjectEntity. Reading runs CREATOR.createFromParcel, then the Parcel constructor, then
 * readToolbarNotificationModel, then readObjectEntity. The model's own fields are private, so they
 * are read and set by field name through Parceler's InjectionUtil, while the entity's public
 * fields are used directly. A Parcel carries no field names, so every read must take values in
 * exactly the order and types that its matching write produced.
 */
package com.pelleren.beerlao.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class ToolbarNotificationModel$$Parcelable implements Parcelable, ParcelWrapper<ToolbarNotificationModel> {
    /**
     * The wrapped model. It may be null, and a null model is encoded as a lone -1 marker with no
     * fields after it.
     */
    private ToolbarNotificationModel toolbarNotificationModel$$0;
    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and final.
     */
    public static final Creator CREATOR = new Creator();

    /**
     * Reads the presence marker first. -1 yields a null model; any other int means the model's
     * fields follow, and the writer only ever puts 1.
     */
    public ToolbarNotificationModel$$Parcelable(Parcel parcel$$1) {
        this.toolbarNotificationModel$$0 = parcel$$1.readInt() == -1?null:this.readToolbarNotificationModel(parcel$$1);
    }

    /**
     * Wraps an existing model for writing. The reference is kept as given, and getParcel returns
     * that same object.
     */
    public ToolbarNotificationModel$$Parcelable(ToolbarNotificationModel toolbarNotificationModel$$2) {
        this.toolbarNotificationModel$$0 = toolbarNotificationModel$$2;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        // Worked layout: a null model writes only the int -1. A present model writes 1, then four
        // values, then a marker for Object followed by 33 entity values when the entity is
        // present, then three more ints.
        if(this.toolbarNotificationModel$$0 == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            this.writeToolbarNotificationModel(this.toolbarNotificationModel$$0, parcel$$3, flags);
        }

    }

    /**
     * Builds the model with its no-argument constructor and fills the private fields by name with
     * InjectionUtil. Each string must match a declared field exactly, and the compiler does not
     * check these names, so a field renamed in ToolbarNotificationModel is not caught here.
     */
    private ToolbarNotificationModel readToolbarNotificationModel(Parcel parcel$$4) {
        ToolbarNotificationModel toolbarNotificationModel$$1 = new ToolbarNotificationModel();
        InjectionUtil.setField(ToolbarNotificationModel.class, toolbarNotificationModel$$1, "ObjectType", parcel$$4.readString());
        InjectionUtil.setField(ToolbarNotificationModel.class, toolbarNotificationModel$$1, "RowKey", parcel$$4.readString());
        // The int is boxed with Integer.valueOf so it can pass through setField's value argument.
        InjectionUtil.setField(ToolbarNotificationModel.class, toolbarNotificationModel$$1, "CreateTime", Integer.valueOf(parcel$$4.readInt()));
        InjectionUtil.setField(ToolbarNotificationModel.class, toolbarNotificationModel$$1, "PartitionKey", parcel$$4.readString());
        // Nested marker: -1 leaves Object null and reads nothing more for it. Otherwise the next
        // 33 values belong to the entity, so IsRead is read only after all of them.
        InjectionUtil.setField(ToolbarNotificationModel.class, toolbarNotificationModel$$1, "Object", parcel$$4.readInt() == -1?null:this.readObjectEntity(parcel$$4));
        // Only exactly 1 becomes true; 0 or any other int becomes false.
        InjectionUtil.setField(ToolbarNotificationModel.class, toolbarNotificationModel$$1, "IsRead", Boolean.valueOf(parcel$$4.readInt() == 1));
        InjectionUtil.setField(ToolbarNotificationModel.class, toolbarNotificationModel$$1, "Timestamp", Integer.valueOf(parcel$$4.readInt()));
        InjectionUtil.setField(ToolbarNotificationModel.class, toolbarNotificationModel$$1, "ObjectCategoryId", Integer.valueOf(parcel$$4.readInt()));
        return toolbarNotificationModel$$1;
    }

    /**
     * Fills a new ObjectEntity through its public fields, in the order writeObjectEntity uses
     * rather than the class's declaration order. ToolbarNotificationModel$ObjectEntity$$Parcelable
     * uses the same order, so changing a field needs matching edits in both.
     */
    private ToolbarNotificationModel.ObjectEntity readObjectEntity(Parcel parcel$$5) {
        ToolbarNotificationModel.ObjectEntity object$objectEntity$$0 = new ToolbarNotificationModel.ObjectEntity();
        object$objectEntity$$0.Discount = parcel$$5.readString();
        // AgencyId is the entity's only long, so it must be read with readLong, or every later
        // value would be read from the wrong position.
        object$objectEntity$$0.AgencyId = parcel$$5.readLong();
        object$objectEntity$$0.PointPerUnit = parcel$$5.readString();
        object$objectEntity$$0.Rating = parcel$$5.readString();
        object$objectEntity$$0.TracesJson = parcel$$5.readString();
        object$objectEntity$$0.DayRemain = parcel$$5.readString();
        object$objectEntity$$0.Website = parcel$$5.readString();
        object$objectEntity$$0.AgencyCountry = parcel$$5.readString();
        object$objectEntity$$0.points = parcel$$5.readInt();
        object$objectEntity$$0.Name = parcel$$5.readString();
        object$objectEntity$$0.Qty = parcel$$5.readString();
        object$objectEntity$$0.AgencyTel = parcel$$5.readString();
        object$objectEntity$$0.id = parcel$$5.readString();
        object$objectEntity$$0.ID = parcel$$5.readString();
        object$objectEntity$$0.AgencyCity = parcel$$5.readString();
        object$objectEntity$$0.PricePerUnit = parcel$$5.readString();
        object$objectEntity$$0.AgencyZipCode = parcel$$5.readString();
        object$objectEntity$$0.BuzzKey = parcel$$5.readString();
        object$objectEntity$$0.AgencyLogo = parcel$$5.readString();
        object$objectEntity$$0.AgencyName = parcel$$5.readString();
        object$objectEntity$$0.Delivered = parcel$$5.readString();
        object$objectEntity$$0.level = parcel$$5.readInt();
        object$objectEntity$$0.Buzz = parcel$$5.readString();
        object$objectEntity$$0.message = parcel$$5.readString();
        object$objectEntity$$0.url = parcel$$5.readString();
        object$objectEntity$$0.Type = parcel$$5.readString();
        object$objectEntity$$0.AgencyAddress = parcel$$5.readString();
        // Booleans travel as ints, and only exactly 1 reads back as true.
        object$objectEntity$$0.unlocked_by_others = parcel$$5.readInt() == 1;
        object$objectEntity$$0.UserId = parcel$$5.readString();
        object$objectEntity$$0.RedeemMostPerPerson = parcel$$5.readString();
        object$objectEntity$$0.name = parcel$$5.readString();
        object$objectEntity$$0.PartitionKey = parcel$$5.readString();
        object$objectEntity$$0.IsConditionPass = parcel$$5.readString();
        return object$objectEntity$$0;
    }

    /**
     * Mirror of readToolbarNotificationModel. The field order and value kinds here define the
     * layout that the reader expects.
     */
    private void writeToolbarNotificationModel(ToolbarNotificationModel toolbarNotificationModel$$6, Parcel parcel$$7, int flags) {
        parcel$$7.writeString(InjectionUtil.getField(String.class, ToolbarNotificationModel.class, toolbarNotificationModel$$6, "ObjectType"));
        parcel$$7.writeString(InjectionUtil.getField(String.class, ToolbarNotificationModel.class, toolbarNotificationModel$$6, "RowKey"));
        // getField with Integer.TYPE returns the int boxed, so intValue unwraps it before writing.
        parcel$$7.writeInt(InjectionUtil.getField(Integer.TYPE, ToolbarNotificationModel.class, toolbarNotificationModel$$6, "CreateTime").intValue());
        parcel$$7.writeString(InjectionUtil.getField(String.class, ToolbarNotificationModel.class, toolbarNotificationModel$$6, "PartitionKey"));
        // Object is fetched once for the null test and again for writing. A null entity writes -1
        // and none of its 33 values.
        if(InjectionUtil.getField(ToolbarNotificationModel.ObjectEntity.class, ToolbarNotificationModel.class, toolbarNotificationModel$$6, "Object") == null) {
            parcel$$7.writeInt(-1);
        } else {
            parcel$$7.writeInt(1);
            this.writeObjectEntity(InjectionUtil.getField(ToolbarNotificationModel.ObjectEntity.class, ToolbarNotificationModel.class, toolbarNotificationModel$$6, "Object"), parcel$$7, flags);
        }

        // IsRead is written as 1 for true and 0 for false.
        parcel$$7.writeInt(InjectionUtil.getField(Boolean.TYPE, ToolbarNotificationModel.class, toolbarNotificationModel$$6, "IsRead").booleanValue()?1:0);
        parcel$$7.writeInt(InjectionUtil.getField(Integer.TYPE, ToolbarNotificationModel.class, toolbarNotificationModel$$6, "Timestamp").intValue());
        parcel$$7.writeInt(InjectionUtil.getField(Integer.TYPE, ToolbarNotificationModel.class, toolbarNotificationModel$$6, "ObjectCategoryId").intValue());
    }

    /**
     * Writes the entity's 33 values with no marker of its own, since the caller writes the -1/1
     * marker first. Null Strings are accepted by writeString and come back as null from
     * readString.
     */
    private void writeObjectEntity(ToolbarNotificationModel.ObjectEntity object$objectEntity$$1, Parcel parcel$$8, int flags) {
        parcel$$8.writeString(object$objectEntity$$1.Discount);
        parcel$$8.writeLong(object$objectEntity$$1.AgencyId);
        parcel$$8.writeString(object$objectEntity$$1.PointPerUnit);
        parcel$$8.writeString(object$objectEntity$$1.Rating);
        parcel$$8.writeString(object$objectEntity$$1.TracesJson);
        parcel$$8.writeString(object$objectEntity$$1.DayRemain);
        parcel$$8.writeString(object$objectEntity$$1.Website);
        parcel$$8.writeString(object$objectEntity$$1.AgencyCountry);
        parcel$$8.writeInt(object$objectEntity$$1.points);
        parcel$$8.writeString(object$objectEntity$$1.Name);
        parcel$$8.writeString(object$objectEntity$$1.Qty);
        parcel$$8.writeString(object$objectEntity$$1.AgencyTel);
        parcel$$8.writeString(object$objectEntity$$1.id);
        parcel$$8.writeString(object$objectEntity$$1.ID);
        parcel$$8.writeString(object$objectEntity$$1.AgencyCity);
        parcel$$8.writeString(object$objectEntity$$1.PricePerUnit);
        parcel$$8.writeString(object$objectEntity$$1.AgencyZipCode);
        parcel$$8.writeString(object$objectEntity$$1.BuzzKey);
        parcel$$8.writeString(object$objectEntity$$1.AgencyLogo);
        parcel$$8.writeString(object$objectEntity$$1.AgencyName);
        parcel$$8.writeString(object$objectEntity$$1.Delivered);
        parcel$$8.writeInt(object$objectEntity$$1.level);
        parcel$$8.writeString(object$objectEntity$$1.Buzz);
        parcel$$8.writeString(object$objectEntity$$1.message);
        parcel$$8.writeString(object$objectEntity$$1.url);
        parcel$$8.writeString(object$objectEntity$$1.Type);
        parcel$$8.writeString(object$objectEntity$$1.AgencyAddress);
        parcel$$8.writeInt(object$objectEntity$$1.unlocked_by_others?1:0);
        parcel$$8.writeString(object$objectEntity$$1.UserId);
        parcel$$8.writeString(object$objectEntity$$1.RedeemMostPerPerson);
        parcel$$8.writeString(object$objectEntity$$1.name);
        parcel$$8.writeString(object$objectEntity$$1.PartitionKey);
        parcel$$8.writeString(object$objectEntity$$1.IsConditionPass);
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped model, or null when a null model was written.
     */
    public ToolbarNotificationModel getParcel() {
        return this.toolbarNotificationModel$$0;
    }

    /**
     * Builds wrappers from a Parcel for Android's unparcelling. Its constructor is private, and
     * the one shared instance lives in CREATOR.
     */
    private static final class Creator implements android.os.Parcelable.Creator<ToolbarNotificationModel$$Parcelable> {
        private Creator() {
        }

        public ToolbarNotificationModel$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ToolbarNotificationModel$$Parcelable(parcel$$2);
        }

        /**
         * Allocates an array of the requested size with every slot null.
         */
        public ToolbarNotificationModel$$Parcelable[] newArray(int size) {
            return new ToolbarNotificationModel$$Parcelable[size];
        }
    }
}
