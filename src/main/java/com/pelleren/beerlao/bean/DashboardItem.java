/*
 * Represents one dashboard tile read from JSON, with image, text lines, target and menu values,
 * and child tiles taken recursively from "subcampaigndetails". The image helpers give size
 * variants only for campaign tiles. DashboardItemEmpty resets an existing instance to the initial
 * defaults, and clone copies a tile shallowly.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardItem implements Serializable,Cloneable  {
    public String         image_url            = "";
    public String         type            = "";
    public String         line1           = "";
    public String         line2            = "";
    public int            id            = 0;
    public String         cat            = "";
    public String         url            = "";
    public String         menu           = "";
    public String         size            = "";
    public String         and_ns            = "";
    public String         agency_id            = "";

    /**
     * Starts empty, so a tile with no children can be iterated without a null check.
     */
    public ArrayList<DashboardItem>sub_dashboard_items= new ArrayList<>();
//subcampaigndetails
    public DashboardItem() {
    }
    public DashboardItem(JSONObject json)
    {
        image_url             = JsonUtil.getString(json, "image_url");
        type                  = JsonUtil.getString(json, "type");
        line1                 = JsonUtil.getString(json, "line1");
        line2                 = JsonUtil.getString(json, "line2");
        id                    = JsonUtil.getInt(json, "id");
        cat                   = JsonUtil.getString(json, "cat");
        url                   = JsonUtil.getString(json, "url");
        menu                 = JsonUtil.getString(json, "menu");
        size                  = JsonUtil.getString(json, "size");
        and_ns                  = JsonUtil.getString(json, "and_ns");
        agency_id                  = JsonUtil.getString(json, "agency_id");

        try{
            // The list is replaced before the array is read, so a missing "subcampaigndetails"
            // leaves it empty. Every exception is swallowed, and a failure partway keeps the
            // children added so far.
            sub_dashboard_items = new ArrayList<>();
            JSONArray jsonSubitems = json.getJSONArray("subcampaigndetails");
            for (int i = 0; i < jsonSubitems.length(); i++) {
                // Each child goes through this same constructor, so nesting of any depth is
                // parsed.
                sub_dashboard_items.add(new DashboardItem(jsonSubitems.getJSONObject(i)));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Restores the initializer defaults. It assigns a new list instead of clearing the old one, so
     * a clone that shares the old list keeps its children.
     */
    public void DashboardItemEmpty()
    {
        image_url       = "";
        type            = "";
        line1           = "";
        line2           = "";
        id              = 0;
        cat             = "";
        url             = "";
        menu            = "";
        size            = "";
        and_ns          = "";
        agency_id       = "";
        try{
            sub_dashboard_items = new ArrayList<>();
        } catch (Exception ex) {
        }
    }

    public String image_url_thumb() {
        // Matches "campaign" in any case; for example "Campaign" with "p?id=1" gives
        // "p-thumbnail?id=1", while other types return image_url unchanged.
        return (type.toLowerCase().equals("campaign")) ? image_url.replace("?", "-thumbnail?"):image_url;
    }

    public String image_url_small() {
        return (type.toLowerCase().equals("campaign")) ? image_url.replace("?", "-small?"):image_url;
    }

    public String image_url_large() {
        return (type.toLowerCase().equals("campaign")) ? image_url.replace("?", "-large?"):image_url;
    }
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (DashboardItem) super.clone();
    }
}
