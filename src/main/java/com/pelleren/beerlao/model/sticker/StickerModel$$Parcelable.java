/*
 * Converts a StickerModel, including its nested list of sticker entries, to and from an Android
 * Parcel. Writing runs writeToParcel, then writeStickerModel, then writeStickersEntity. Reading
 * runs CREATOR, the Parcel constructor, readStickerModel and readStickersEntity, and each read
 * method consumes values in exactly the order its matching write method produced them. Private
 * fields are reached by name through Parceler's InjectionUtil reflection helpers rather than
 * through the model's getters and setters, so the string field names here must match the fields
 * declared in StickerModel.
 */
package com.pelleren.beerlao.model.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class StickerModel$$Parcelable implements Parcelable, ParcelWrapper<StickerModel> {

    /**
     * The wrapped model may be null; in that case only a -1 marker is written.
     */
    private StickerModel stickerModel;

    /**
     * Keeps the given reference as is, so the model's state at the moment writeToParcel runs is
     * what gets written.
     */
    public StickerModel$$Parcelable(StickerModel stickerModel) {
        this.stickerModel = stickerModel;
    }

    /**
     * Android looks up this static CREATOR to rebuild the wrapper from a Parcel; newArray only
     * allocates an empty typed array.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<StickerModel$$Parcelable> CREATOR = new Parcelable.Creator<StickerModel$$Parcelable>() {
        public StickerModel$$Parcelable createFromParcel(Parcel parcel) {
            return new StickerModel$$Parcelable(parcel);
        }

        public StickerModel$$Parcelable[] newArray(int size) {
            return new StickerModel$$Parcelable[size];
        }
    };

    /**
     * Reverses writeToParcel: a leading -1 means the wrapped model was null, and any other value
     * means a full model follows. For example, a parcel starting with 1 continues into
     * readStickerModel.
     */
    public StickerModel$$Parcelable(Parcel parcel) {
        stickerModel = parcel.readInt() == -1 ? null : readStickerModel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The presence marker (-1 for null, 1 for present) is needed because the field reads alone
        // cannot tell a missing model from one whose fields are all null.
        if (stickerModel == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeStickerModel(stickerModel, parcel, flags);
        }
    }

    /**
     * Returns 0 because nothing written here is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StickerModel getParcel() {
        return stickerModel;
    }

    /**
     * Builds a fresh model and fills its private fields in write order: sticker list, RowKey,
     * ETag, PictureUrl, PartitionKey, Timestamp, Name.
     */
    private StickerModel readStickerModel(Parcel parcel) {
        StickerModel stickerModel = new StickerModel();

        List<StickerModel.StickersEntity> stickers = null;

        // A negative size marks a null list
        int size = parcel.readInt();
        if (size < 0) {
            stickers = null;
        } else {
            // A size of 0 yields an empty list, which stays distinct from the null case.
            stickers = new ArrayList<StickerModel.StickersEntity>();
            for (int i = 0; i < size; i++) {
                // Each element carries its own marker, so null entries survive the round trip. For
                // example, a stream of 2, then 1 plus eight entity fields, then -1, reads back as
                // the list [entity, null].
                stickers.add(parcel.readInt() == -1 ? null : readStickersEntity(parcel));
            }
        }
        InjectionUtil.setField(StickerModel.class, stickerModel, "Stickers", stickers);
        InjectionUtil.setField(StickerModel.class, stickerModel, "RowKey", parcel.readString());
        InjectionUtil.setField(StickerModel.class, stickerModel, "ETag", parcel.readString());
        InjectionUtil.setField(StickerModel.class, stickerModel, "PictureUrl", parcel.readString());
        InjectionUtil.setField(StickerModel.class, stickerModel, "PartitionKey", parcel.readString());
        // Timestamp is a primitive int read with readInt between the string fields; moving it
        // shifts every later read.
        InjectionUtil.setField(StickerModel.class, stickerModel, "Timestamp", parcel.readInt());
        InjectionUtil.setField(StickerModel.class, stickerModel, "Name", parcel.readString());
        return stickerModel;
    }

    /**
     * Reads the eight entity fields in the same order writeStickersEntity writes them; the caller
     * has already consumed the presence marker.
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

    @SuppressWarnings("unchecked")
    private void writeStickerModel(StickerModel stickerModel, Parcel parcel, int flags) {
        // A null list is written as size -1. Otherwise the size is written first and the reader
        // loops exactly that many times, so the number of elements iterated must equal the size
        // written.
        if (InjectionUtil.getField(java.util.List.class, StickerModel.class, stickerModel, "Stickers") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(java.util.List.class, StickerModel.class, stickerModel, "Stickers").size());
            for (StickerModel.StickersEntity stickersEntity : (List<StickerModel.StickersEntity>) InjectionUtil.getField(java.util.List.class, StickerModel.class, stickerModel, "Stickers")) {
                if (stickersEntity == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeStickersEntity(stickersEntity, parcel, flags);
                }
            }
        }
        // The scalar fields follow the list in a fixed order that readStickerModel mirrors, so a
        // new field has to be added at the same position on both sides.
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, StickerModel.class, stickerModel, "RowKey"));
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, StickerModel.class, stickerModel, "ETag"));
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, StickerModel.class, stickerModel, "PictureUrl"));
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, StickerModel.class, stickerModel, "PartitionKey"));
        // Integer.TYPE asks for the primitive int field, and the result is unboxed for writeInt.
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, StickerModel.class, stickerModel, "Timestamp"));
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, StickerModel.class, stickerModel, "Name"));
    }

    /**
     * Writes only the fields and no marker; each caller writes the marker before calling it.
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
