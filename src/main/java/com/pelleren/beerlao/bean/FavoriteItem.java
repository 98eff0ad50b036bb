/*
 * Holds one favourite campaign entry with its vote totals and ranks, read from a JSON object.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class FavoriteItem implements Serializable
{
    public long campaignId;
    public String name;
    public String image_url;
    public long total_vote;
    public String rank_vote;
    public String rank_vote_direction;
    public int total_favourite;
    public String user_vote_rank;

    public FavoriteItem() {
    }

    /**
     * Ranks are read as strings while totals are read as numbers, so rank_vote,
     * rank_vote_direction and user_vote_rank hold exactly the text JsonUtil returns.
     */
    public FavoriteItem(JSONObject json) {
        campaignId            = JsonUtil.getLong(json, "campaignId");
        name                  = JsonUtil.getString(json, "name");
        image_url             = JsonUtil.getString(json, "image_url");
        total_vote            = JsonUtil.getLong(json, "total_vote");
        rank_vote             = JsonUtil.getString(json, "rank_vote");
        rank_vote_direction   = JsonUtil.getString(json, "rank_vote_direction");
        total_favourite       = JsonUtil.getInt(json, "total_favourite");
        user_vote_rank        = JsonUtil.getString(json, "user_vote_rank");
    }
}
