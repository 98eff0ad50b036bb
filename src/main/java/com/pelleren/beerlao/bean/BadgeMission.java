/*
 * One mission of a badge, read from a JSON object through JsonUtil; Current and Value hold the
 * mission's count fields. The raw JSON text is kept in source_data.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class BadgeMission implements Serializable {
    public String source_data = "";
    public String TracePlanId;
    public int Value;
    public String Name;
    public int Current;
    public boolean IsCompleted;

    /**
     * Default constructor
     */
    public BadgeMission() {
    }

    /**
     * Constructor and parsing data
     */
    public BadgeMission(JSONObject json) {
        // Keeps the full JSON text so the original object is still available after parsing.
        source_data = json.toString();
        TracePlanId = JsonUtil.getString(json, "TracePlanId");
        Value = JsonUtil.getInt(json, "Value");
        Name = JsonUtil.getString(json, "Name");
        Current = JsonUtil.getInt(json, "Current");
        IsCompleted = JsonUtil.getBoolean(json, "IsCompleted");
    }
}
