/*
 * Badge notification payload read from a JSON object by lowercase keys through JsonUtil, including
 * whether others unlocked the badge.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class BadgeNotification implements Serializable {
    public String id;
    public String name;
    public int level;
    public int points;
    public boolean unlocked_by_others;

    /**
     * Default constructor
     */
    public BadgeNotification() {
        // Nothing to do.
    }

    /**
     * Constructor and parsing data
     */
    public BadgeNotification(JSONObject json) {
        // Used by the notification parser when ObjectType is "badge"; all values come from that
        // nested object.
        id = JsonUtil.getString(json, "id");
        name = JsonUtil.getString(json, "name");
        level = JsonUtil.getInt(json, "level");
        points = JsonUtil.getInt(json, "points");
        unlocked_by_others = JsonUtil.getBoolean(json, "unlocked_by_others");
    }
}
