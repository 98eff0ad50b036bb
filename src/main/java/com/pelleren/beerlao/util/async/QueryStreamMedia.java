package com.pelleren.beerlao.util.async;

import com.pelleren.beerlao.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One media item of a feed post's attachment: type is "photo", "video" or "link". Every field
 * starts as "" so that callers can compare without null checks.
 */
public class QueryStreamMedia implements Serializable {
    public String type = "";
    public String alt = "";
    public String href = "";
    public String src = "";
    public String src_instagram = "";
    public String photo_fbid = "";

    public QueryStreamMedia() {
    }

    /**
     * Reads an attachment media object; a photo's id comes from its "photo" object. The photo URL
     * rule is taken for the caller's form only: src is kept as the feed gives it.
     */
    public QueryStreamMedia(JSONObject json, String logic_facebook_photo_url) {
        type = JsonUtil.getString(json, "type");
        alt = JsonUtil.getString(json, "alt");
        href = JsonUtil.getString(json, "href");
        src = JsonUtil.getString(json, "src");
        try {
            photo_fbid = JsonUtil.getString(json.getJSONObject("photo"), "fbid");
        } catch (JSONException e) {
        }
    }
}
