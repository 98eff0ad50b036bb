/*
 * Wraps a single StickerModel.StickersEntity so it can travel on its own in an Android Parcel,
 * without a parent StickerModel. writeToParcel writes a presence marker and then the eight fields
 * through writeStickersEntity. CREATOR and the Parcel constructor read that marker and, unless it
 * is -1, rebuild the entity through readStickersEntity. The fields are accessed by name through
 * InjectionUtil, using the same layout as each element of the sticker list in
 * StickerModel$$Parcelable.
 */
package com.pelleren.beerlao.model.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class StickerModel$StickersEntity$$Parcelable implements Parcelable, ParcelWrapper<StickerModel.StickersEntity> {

    /**
     * Null is allowed and is written as just the -1 marker.
     */
    private StickerModel.StickersEntity stickersEntity;

    public StickerModel$StickersEntity$$Parcelable(StickerModel.StickersEntity stickersEntity) {
        this.stickersEntity = stickersEntity;
    }

    /**
     * This is the required static entry point Android uses to recreate this wrapper from a Parcel.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<StickerModel$StickersEntity$$Parcelable> CREATOR = new Parcelable.Creator<StickerModel$StickersEntity$$Parcelable>() {
        public StickerModel$StickersEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new StickerModel$StickersEntity$$Parcelable(parcel);
        }

        public StickerModel$StickersEntity$$Parcelable[] newArray(int size) {
            return new StickerModel$StickersEntity$$Parcelable[size];
        }
    };

    /**
     * Any marker other than -1 is taken as present, so the entity fields must follow it directly.
     */
    public StickerModel$StickersEntity$$Parcelable(Parcel parcel) {
        stickersEntity = parcel.readInt() == -1 ? null : readStickersEntity(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes 1 before the fields so the reader can tell a null entity from one whose strings
        // are all null.
        if (stickersEntity == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeStickersEntity(stickersEntity, parcel, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped entity, or null when a -1 marker was read.
     */
    @Override
    public StickerModel.StickersEntity getParcel() {
        return stickersEntity;
    }

    /**
     * Fills a new entity in the order StickerKey, RowKey, ETag, PictureUrl, PartitionKey, Text,
     * Timestamp, Name. Timestamp is the only int, and each read must line up with the matching
     * write.
     */
    private StickerModel.StickersEntity readStickersEntity(Parcel parcel) {
        StickerModel.StickersEntity stickersEntity = new StickerModel.StickersEntity();

        InjectionUtil.setField(StickerModel.StickersEntity.class, stickersEntity, "StickerKey", parcel.readString());
        InjectionUtil.setField(StickerModel.StickersEntity.class, stickersEntity, "RowKey", parcel.readString());
        InjectionUtil.setField(StickerModel.StickersEntity.class, stickersEntity, "ETag", parcel.readString());
        InjectionUtil.setField(StickerModel.StickersEntity.class, stickersEntity, "PictureUrl", parcel.readString());
        InjectionUtil.setField(StickerModel.StickersEntity.class, stickersEntity, "PartitionKey", parcel.readString());
        InjectionUtil.setField(StickerModel.StickersEntity.class, stickersEntity, "Text", parcel.readString());
        InjectionUtil.setField(StickerModel.StickersEntity.class, stickersEntity, "Timestamp", parcel.readInt());
        InjectionUtil.setField(StickerModel.StickersEntity.class, stickersEntity, "Name", parcel.readString());
        return stickersEntity;
    }

    /**
     * Must stay in step with readStickersEntity, because each value is only a position in the
     * stream. Swapping two adjacent string writes would raise no error but would put each value
     * into the other field.
     */
    private void writeStickersEntity(StickerModel.StickersEntity stickersEntity, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, StickerModel.StickersEntity.class, stickersEntity, "StickerKey"));
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, StickerModel.StickersEntity.class, stickersEntity, "RowKey"));
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, StickerModel.StickersEntity.class, stickersEntity, "ETag"));
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, StickerModel.StickersEntity.class, stickersEntity, "PictureUrl"));
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, StickerModel.StickersEntity.class, stickersEntity, "PartitionKey"));
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, StickerModel.StickersEntity.class, stickersEntity, "Text"));
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, StickerModel.StickersEntity.class, stickersEntity, "Timestamp"));
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, StickerModel.StickersEntity.class, stickersEntity, "Name"));
    }
}
