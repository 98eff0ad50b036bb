/*
 * Notification record parsed from JSON. Common fields are read first. ObjectType then chooses
 * which typed payload to build from the nested "Object" JSON. At most one branch runs, so all
 * other payload fields stay null.
 */
package com.pelleren.beerlao.bean;

import android.util.Log;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BuzzebeesNotification implements Serializable {
    public String PartitionKey;
    public String RowKey;
    public String Timestamp;
    public String ObjectType;
    public boolean IsRead;
    public String CreateTime;
    public String Object;
    /**
     * Not set by either constructor; it starts false.
     */
    public boolean IsCallUnreaded = false;
    public CampaignView campaignObject;
    public CampaignNotification campaignObject2;
    public BadgeNotification badgeObject;
    public MessageNotification messageObject;
    public CategoryNotification categoryObject;
    public CommentNotification commentObject;
    public LinkNotification linkObject;

    public BuzzebeesNotification() {
    }

    public BuzzebeesNotification(JSONObject json) {
        PartitionKey = com.pelleren.beerlao.util.JsonUtil.getString(json, "PartitionKey");
        RowKey = com.pelleren.beerlao.util.JsonUtil.getString(json, "RowKey");
        Timestamp = com.pelleren.beerlao.util.JsonUtil.getString(json, "Timestamp");
        ObjectType = com.pelleren.beerlao.util.JsonUtil.getString(json, "ObjectType");
        IsRead = com.pelleren.beerlao.util.JsonUtil.getBoolean(json, "IsRead");
        CreateTime = com.pelleren.beerlao.util.JsonUtil.getString(json, "CreateTime");
        try {
            // A missing or non-object Object key throws before any branch runs, leaving every
            // payload field null.
            JSONObject t_Object = (JSONObject) json.getJSONObject("Object");
            // Matching is exact and case-sensitive; a type not listed here leaves all payload
            // fields null.
            if (ObjectType.equals("campaign")) {
                // A campaign builds two models from the same JSON. The CampaignView is marked as
                // coming from a notification, takes its remaining count from Qty, and has its
                // condition flag forced to true. The CampaignNotification is built from the same
                // object.
                campaignObject = new CampaignView(t_Object);
                campaignObject.isFromNoti = true;
                campaignObject.ItemRemain = com.pelleren.beerlao.util.JsonUtil.getInt(t_Object, "Qty");
                campaignObject.IsConditionPass = true;
                campaignObject2 = new CampaignNotification(t_Object);
            } else if (ObjectType.equals("badge")) {
                badgeObject = new BadgeNotification(t_Object);
            } else if (ObjectType.equals("message")) {
                messageObject = new MessageNotification(t_Object);
            } else if (ObjectType.equals("cat")) {
                categoryObject = new CategoryNotification(t_Object);
            } else if (ObjectType.equals("comment")) {
                commentObject = new CommentNotification(t_Object);
            } else if (ObjectType.equals("link")) {
                linkObject = new LinkNotification(t_Object);
            }
        } catch (JSONException ex) {
            Log.i("MyLog", "(JSONException|Badge):" + ex.getMessage());
        }
    }
}
