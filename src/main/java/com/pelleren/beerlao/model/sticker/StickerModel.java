/*
 * Holds a sticker record and its list of sticker entries as plain mutable fields with getters and
 * setters. Both classes carry Parceler's @Parcel annotation. The companion wrapper classes read
 * and write their private fields by name and create them with their implicit no-argument
 * constructors, so the field names and those constructors are part of the parcel contract.
 */
package com.pelleren.beerlao.model.sticker;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class StickerModel {

    /**
     * May be null or empty; the parcel format keeps these two cases apart and also allows null
     * elements.
     */
    private List<StickersEntity> Stickers;
    private String RowKey;
    private String ETag;
    private String PictureUrl;
    private String PartitionKey;
    /**
     * Primitive int, so it defaults to 0 and is never null; it is parcelled with writeInt and
     * readInt.
     */
    private int Timestamp;
    private String Name;

    /**
     * Stores the caller's list reference without copying, so later changes to that list show up
     * here and in anything parcelled afterwards.
     */
    public void setStickers(List<StickersEntity> Stickers) {
        this.Stickers = Stickers;
    }

    public void setRowKey(String RowKey) {
        this.RowKey = RowKey;
    }

    public void setETag(String ETag) {
        this.ETag = ETag;
    }

    public void setPictureUrl(String PictureUrl) {
        this.PictureUrl = PictureUrl;
    }

    public void setPartitionKey(String PartitionKey) {
        this.PartitionKey = PartitionKey;
    }

    public void setTimestamp(int Timestamp) {
        this.Timestamp = Timestamp;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Returns the stored list itself, not a copy, so callers can change the model's entries
     * through it.
     */
    public List<StickersEntity> getStickers() {
        return Stickers;
    }

    public String getRowKey() {
        return RowKey;
    }

    public String getETag() {
        return ETag;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public String getPartitionKey() {
        return PartitionKey;
    }

    public int getTimestamp() {
        return Timestamp;
    }

    public String getName() {
        return Name;
    }

    /**
     * Static nested, so it can be created without a StickerModel instance, as the wrappers do with
     * new StickerModel.StickersEntity().
     */
    @Parcel
    public static class StickersEntity {

        /**
         * Renaming any of these fields means updating the string names used by the wrapper
         * classes; otherwise the mismatch shows up only at runtime, when a parcel is written or
         * read.
         */
        private String StickerKey;
        private String RowKey;
        private String ETag;
        private String PictureUrl;
        private String PartitionKey;
        private String Text;
        private int Timestamp;
        private String Name;

        public void setStickerKey(String StickerKey) {
            this.StickerKey = StickerKey;
        }

        public void setRowKey(String RowKey) {
            this.RowKey = RowKey;
        }

        public void setETag(String ETag) {
            this.ETag = ETag;
        }

        public void setPictureUrl(String PictureUrl) {
            this.PictureUrl = PictureUrl;
        }

        public void setPartitionKey(String PartitionKey) {
            this.PartitionKey = PartitionKey;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public void setTimestamp(int Timestamp) {
            this.Timestamp = Timestamp;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getStickerKey() {
            return StickerKey;
        }

        public String getRowKey() {
            return RowKey;
        }

        public String getETag() {
            return ETag;
        }

        public String getPictureUrl() {
            return PictureUrl;
        }

        public String getPartitionKey() {
            return PartitionKey;
        }

        public String getText() {
            return Text;
        }

        public int getTimestamp() {
            return Timestamp;
        }

        public String getName() {
            return Name;
        }
    }
}
