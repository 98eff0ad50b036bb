/*
 * Badge alert with id, name, level and points, filled either from JSON keys of the same lowercase
 * names or from values given directly.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class BadgeAlert implements Serializable {
    public String id;
    public String name;
    public int level;
    public int points;

    /**
     * Default constructor
     *
     */
    public BadgeAlert() {
        // Nothing to do.
    }

    /**
     *
     * Constructor and parsing data
     *
     */
    public BadgeAlert(JSONObject json) {
        // Each field is read through JsonUtil by its lowercase key; the value for an absent key is
        // whatever JsonUtil returns.
        id = JsonUtil.getString(json, "id");
        name = JsonUtil.getString(json, "name");
        level = JsonUtil.getInt(json, "level");
        points = JsonUtil.getInt(json, "points");
    }

    /**
     *
     * Constructor with the given values
     *
     */
    public BadgeAlert(String id, String name, int level, int points) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.points = points;
    }
}
