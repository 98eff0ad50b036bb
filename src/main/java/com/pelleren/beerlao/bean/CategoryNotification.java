/*
 * Holds one notification category, with its ID, name and the agency it belongs to, filled from a
 * JSON object.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class CategoryNotification implements Serializable  {
    public long   ID;
    public String       Name;
    public long       AgencyId;
    public String       AgencyLogo;
    public String       AgencyName;

    public CategoryNotification() {

    }

    /**
     * Every field is copied through JsonUtil with no nested parsing, so this constructor never
     * throws JSONException.
     */
    public CategoryNotification(JSONObject json)
    {
        ID            = JsonUtil.getLong(json, "ID");
        Name          = JsonUtil.getString(json, "Name");
        AgencyId      = JsonUtil.getLong(json, "AgencyId");
        AgencyLogo    = JsonUtil.getString(json, "AgencyLogo");
        AgencyName    = JsonUtil.getString(json, "AgencyName");
    }
}
