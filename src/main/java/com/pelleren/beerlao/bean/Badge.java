/*
 * Badge record built from a JSON object: scalar fields are read by key through JsonUtil, and the
 * Missions array is turned into BadgeMission objects. The raw JSON text is kept in source_data.
 * Instances can be serialized and cloned.
 */
package com.pelleren.beerlao.bean;

import android.util.Log;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Badge implements Serializable, Cloneable {
    /**
     * Full JSON text the badge was built from; stays empty when the default constructor is used.
     */
    public String source_data = "";
    public String Name;
    public String Description;
    public long Points;
    public boolean Active;
    public int MaxLevels;
    public String StartDate;
    public String EndDate;
    public String TimeZone;
    public String Period;
    public boolean isSpecific;
    /**
     * Starts empty, so a badge whose JSON lacks Missions still has a usable list.
     */
    public ArrayList<BadgeMission> Missions = new ArrayList<BadgeMission>();
    public long Timestamp;
    public String PartitionKey;
    public String RowKey;
    public boolean IsObtain;
    public String ObtainOn;
    public int Level;
    public double Percentage;
    public String Age;

    /**
     * Object.clone makes a shallow copy: the clone shares the same Missions list and BadgeMission
     * objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Default constructor
     */
    public Badge() {
    }

    /**
     * Constructor and parsing data
     */
    public Badge(JSONObject json) {
        source_data = json.toString();
        Name = JsonUtil.getString(json, "Name");
        Description = JsonUtil.getString(json, "Description");
        Points = JsonUtil.getLong(json, "Points");
        Active = JsonUtil.getBoolean(json, "Active");
        MaxLevels = JsonUtil.getInt(json, "MaxLevels");
        StartDate = JsonUtil.getString(json, "StartDate");
        EndDate = JsonUtil.getString(json, "EndDate");
        TimeZone = JsonUtil.getString(json, "TimeZone");
        Period = JsonUtil.getString(json, "Period");
        isSpecific = JsonUtil.getBoolean(json, "isSpecific");
        Timestamp = JsonUtil.getLong(json, "Timestamp");
        PartitionKey = JsonUtil.getString(json, "PartitionKey");
        RowKey = JsonUtil.getString(json, "RowKey");
        IsObtain = JsonUtil.getBoolean(json, "IsObtain");
        ObtainOn = JsonUtil.getString(json, "ObtainOn");
        Level = JsonUtil.getInt(json, "Level");
        Percentage = JsonUtil.getDouble(json, "Percentage");
        Age = JsonUtil.getString(json, "Age");
        // A missing or non-array Missions key throws JSONException, which is only logged; the
        // scalar fields above are already set by then.
        try {
            JSONArray jTemps = (JSONArray) json.getJSONArray("Missions");

            Missions = new ArrayList<BadgeMission>();
            for (int k = 0; k < jTemps.length(); k++) {
                // If an element is not an object, the exception stops the loop, and the missions
                // parsed before it stay in the list.
                JSONObject temp = (JSONObject) jTemps.getJSONObject(k);

                Missions.add(new BadgeMission(temp));
            }
        } catch (JSONException ex) {
            Log.i("MyLog", "(JSONException|Badge):" + ex.getMessage());
        }
    }
}
