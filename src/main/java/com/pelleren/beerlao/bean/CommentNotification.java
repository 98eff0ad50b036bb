/*
 * Holds one comment notification, with its partition and buzz keys, type, user and message text,
 * read from a JSON object.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class CommentNotification implements Serializable  {
    public String PartitionKey;
    public String BuzzKey;
    public String Type;
    public String UserId;
    public String Message;

    public CommentNotification() {

    }

    /**
     * All five values are read as strings through JsonUtil; nothing here is parsed further.
     */
    public CommentNotification(JSONObject json)
    {
        PartitionKey    = JsonUtil.getString(json, "PartitionKey");
        BuzzKey         = JsonUtil.getString(json, "BuzzKey");
        Type            = JsonUtil.getString(json, "Type");
        UserId          = JsonUtil.getString(json, "UserId");
        Message         = JsonUtil.getString(json, "Message");
    }
}
