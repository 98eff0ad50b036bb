/*
 * Data holder for one sticker set: its metadata plus the Sticker objects parsed from the JSON
 * "Stickers" array. clone is shallow, so a cloned set shares its stickers list with the original.
 */
package com.pelleren.beerlao.sticker;

import android.util.Log;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerSet implements Serializable, Cloneable {
    public String Name = "";
    public String PictureUrl = "";
    public long Timestamp;
    public String PartitionKey = "";
    public String RowKey = "";

    public ArrayList<Sticker> stickers = new ArrayList<>();

    public StickerSet() {}

    public StickerSet(String name, String pictureUrl) {
        this.Name = name;
        this.PictureUrl = pictureUrl;
    }

    /**
     * Metadata is read through JsonUtil first. If "Stickers" is missing or is not an array,
     * getJSONArray throws, the error is logged and stickers stays empty. If an element fails
     * partway through, the stickers parsed before it are kept and the rest are dropped.
     */
    public StickerSet(JSONObject jsonObject) {
        this.Name = JsonUtil.getString(jsonObject, "Name");
        this.PictureUrl = JsonUtil.getString(jsonObject, "PictureUrl");
        this.Timestamp = JsonUtil.getLong(jsonObject, "Timestamp");
        this.PartitionKey = JsonUtil.getString(jsonObject, "PartitionKey");
        this.RowKey = JsonUtil.getString(jsonObject, "RowKey");
        try {
            this.stickers = new ArrayList<>();
            JSONArray jsonStickers = jsonObject.getJSONArray("Stickers");
            for (int i = 0; i < jsonStickers.length(); i++) {
                JSONObject jsonSticker = jsonStickers.getJSONObject(i);
                this.stickers.add(new Sticker(jsonSticker));
            }
        } catch (JSONException e) {
            Log.i("MyLog", "(StickerSet|JSONException):" + e.getMessage());
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
