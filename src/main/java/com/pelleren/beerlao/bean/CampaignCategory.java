/*
 * Campaign category tree parsed from JSON: each entry under "subitems" is parsed by this same
 * constructor, so nesting depth follows the JSON. Detail, Active, CreateDate, ModifyDate and
 * IsSelected are not read by the JSON constructor and keep their defaults.
 */
package com.pelleren.beerlao.bean;

import android.util.Log;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignCategory implements Serializable, Cloneable {
    public String ID;
    public String Name;
    public int Count;
    public String Mode;
    public String Detail;
    public String Cat;
    public boolean Active;
    public String CreateDate;
    public String ModifyDate;
    /**
     * Starts empty, so a category without subitems still has a usable list.
     */
    public ArrayList<CampaignCategory> subitems = new ArrayList<CampaignCategory>();
    public boolean IsSelected;

    /**
     * Shallow copy: the clone shares the subitems list and its child categories.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public CampaignCategory() {
    }

    public CampaignCategory(JSONObject json) {
        ID = JsonUtil.getString(json, "id");
        Name = JsonUtil.getString(json, "name");
        Count = JsonUtil.getInt(json, "count");
        Mode = JsonUtil.getString(json, "mode");
        Cat = JsonUtil.getString(json, "cat");
        try {
            // A missing or non-array subitems key is logged, and the list stays as it was.
            JSONArray jTemps = (JSONArray) json.getJSONArray("subitems");

            subitems = new ArrayList<CampaignCategory>();
            for (int k = 0; k < jTemps.length(); k++) {
                JSONObject temp = (JSONObject) jTemps.getJSONObject(k);

                // Recursive call: a failure inside a child is caught and logged in that child's
                // constructor, so the parent keeps the child.
                subitems.add(new CampaignCategory(temp));
            }
        } catch (JSONException ex) {
            Log.d("MyLog", "(JSONException|CampaignCategoty):" + ex.getMessage());
        }
    }
}
