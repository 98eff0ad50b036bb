/*
 * Purchasable vote item with code, name, points, url and price, read from JSON through JsonUtil;
 * points and price are longs.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class BuyVoteItem implements Serializable {
    public String code;
    public String name;
    public long points;
    public String url;
    public long price;

    /**
     * Default constructor
     */
    public BuyVoteItem() {
    }

    /**
     * Constructor and parsing data
     */
    public BuyVoteItem(JSONObject json) {
        // Keys are lowercase and match the field names.
        code = JsonUtil.getString(json, "code");
        name = JsonUtil.getString(json, "name");
        points = JsonUtil.getLong(json, "points");
        url = JsonUtil.getString(json, "url");
        price = JsonUtil.getLong(json, "price");
    }
}
