package com.pelleren.beerlao.model;

import java.util.List;

/**
 * Gson model of one dashboard entry. type is "cat_header", "campaign_list", "menu", "campaign" or
 * "campaign_rotate"; size is "big", "medium" or anything else for small. A rotating entry holds
 * its pages in subcampaigndetails, entries of the same shape.
 */
public class DashboardModel {

    private String id;
    private String type;
    private String size;
    private String image_url;
    private String line1;
    private String config;
    private String menu;
    private String cat_header_en;
    private String cat_header_th;
    private List<DashboardModel> subcampaigndetails;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSize() {
        return size;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLine1() {
        return line1;
    }

    public String getConfig() {
        return config;
    }

    public String getMenu() {
        return menu;
    }

    public String getCat_header_en() {
        return cat_header_en;
    }

    public String getCat_header_th() {
        return cat_header_th;
    }

    public List<DashboardModel> getSubcampaigndetails() {
        return subcampaigndetails;
    }
}
