/*
 * Holds one delivery option from a campaign's delivery list: an id, local and English names, a
 * value and a price.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class DeliveryJson implements Serializable  {
    public int id;
    public String name;
    public String name_en;
    public String value;
    public String price;

    public DeliveryJson() {
    }
    public DeliveryJson(JSONObject json)
    {
        // Price and value are kept as strings exactly as JsonUtil returns them; no number
        // conversion happens here.
        id                = JsonUtil.getInt(json, "id");
        name     = JsonUtil.getString(json, "name");
        name_en     = JsonUtil.getString(json, "name_en");
        value     = JsonUtil.getString(json, "value");
        price     = JsonUtil.getString(json, "price");
    }
}
