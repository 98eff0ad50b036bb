/*
 * Data holder for one sticker, filled either from arguments or from a JSON object whose keys match
 * the field names. It is Serializable and Cloneable. clone gives a shallow copy that shares the
 * String fields, and that needs no deeper copy because String is immutable.
 */
package com.pelleren.beerlao.sticker;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class Sticker implements Serializable, Cloneable {
    /**
     * The String fields start as "" instead of null, so fields not set by the two-argument
     * constructor can still be compared with equals.
     */
    public String Text = "";
    public String Name = "";
    public String StickerKey = "";
    public String PictureUrl = "";
    public long Timestamp;
    public String PartitionKey = "";

    public Sticker() {}

    public Sticker(String text, String pictureUrl) {
        this.Text = text;
        this.PictureUrl = pictureUrl;
    }

    /**
     * Each field is read through JsonUtil by its own key, with Timestamp read as a long. What a
     * missing key yields is decided by JsonUtil.
     */
    public Sticker(JSONObject jsonObject) {
        this.Text = JsonUtil.getString(jsonObject, "Text");
        this.Name = JsonUtil.getString(jsonObject, "Name");
        this.StickerKey = JsonUtil.getString(jsonObject, "StickerKey");
        this.PictureUrl = JsonUtil.getString(jsonObject, "PictureUrl");
        this.Timestamp = JsonUtil.getLong(jsonObject, "Timestamp");
        this.PartitionKey = JsonUtil.getString(jsonObject, "PartitionKey");
    }

    /**
     * The public override widens Object.clone so the adapters can call it; the result is a
     * field-by-field shallow copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStickerKey() {
        return StickerKey;
    }

    public void setStickerKey(String stickerKey) {
        StickerKey = stickerKey;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public String getPartitionKey() {
        return PartitionKey;
    }

    public void setPartitionKey(String partitionKey) {
        PartitionKey = partitionKey;
    }
}
