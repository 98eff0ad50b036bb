package com.pelleren.beerlao.model;

import com.pelleren.beerlao.model.marketplace.list.MarketPlaceListModel;

import java.util.ArrayList;

/**
 * Gson model of one campaign group of the grouped dashboard: its campaigns and, for the reward
 * group, its sub categories. type is not in the JSON; the dashboard sets it to tell groups apart.
 */
public class CampaignGroupModel_New {

    private int id;
    private String name;
    private String type;
    private ArrayList<CampaignGroupModel_New> subcats;
    private ArrayList<MarketPlaceListModel> campaigns;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<CampaignGroupModel_New> getSubcats() {
        return subcats;
    }

    public ArrayList<MarketPlaceListModel> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(ArrayList<MarketPlaceListModel> campaigns) {
        this.campaigns = campaigns;
    }
}
