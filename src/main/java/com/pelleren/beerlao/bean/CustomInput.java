/*
 * Parses a user's custom input: its name, detail and location, a thumbnail and gallery taken from
 * the nested "uploadJson" object, and a collection name from the nested "collection" object.
 */
package com.pelleren.beerlao.bean;

import android.util.Log;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomInput implements Serializable  {
    /**
     * The JSON constructor never fills this list, so it stays empty unless assigned elsewhere.
     */
    public ArrayList<MarketGalleryView> MarketGalleryView= new ArrayList<>();
    public String name;
    public String detail;
    /**
     * Stays null when the gallery text fails to parse.
     */
    public String[] gallery;
    public String thumbnail;
    public String location;
    public String nameCollection;

    public CustomInput() {
    }

    // "uploadJson" and "collection" hold nested JSON encoded as strings
    public CustomInput(JSONObject json) throws JSONException {
        name          = JsonUtil.getString(json, "name");
        detail          = JsonUtil.getString(json, "detail");
        location          = JsonUtil.getString(json, "location");

        String strGall = "";
        String strUploadJson= JsonUtil.getString(json, "uploadJson");
        // Invalid "uploadJson" text makes this throw JSONException out of the constructor;
        // CampaignView catches it and keeps its default CustomInput.
        JSONObject job = new JSONObject(strUploadJson);
        thumbnail = JsonUtil.getString(job, "thumbnail");
        strGall = JsonUtil.getString(job, "gallery");
        // Unlike the other nested values, a bad gallery is only logged. If an element fails
        // partway, the array keeps its full length with null slots after the failure.
        try {
            JSONArray jsArray = new JSONArray(strGall);
            gallery= new String[jsArray.length()];
            for (int i = 0; i < jsArray.length(); i++) {
                gallery[i]= jsArray.getString(i);
            }
        }catch (Exception e){
            Log.e("OAT","Exception= "+e);
        }

        String strCo="";
        strCo= JsonUtil.getString(json, "collection");
        // A bad "collection" string also throws to the caller, after name, detail, location,
        // thumbnail and gallery are already set.
        JSONObject jsonCo = new JSONObject(strCo);
        nameCollection=JsonUtil.getString(jsonCo, "name");
    }
}
