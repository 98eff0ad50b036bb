package com.pelleren.beerlao.bus.model;

/**
 * Posted when a market place menu entry is picked: the category and the list config to load.
 */
public class EventMarketPlaceChangeCategory {

    private String categoryId;
    private String listConfig;

    public EventMarketPlaceChangeCategory(String categoryId, String listConfig) {
        this.categoryId = categoryId;
        this.listConfig = listConfig;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getListConfig() {
        return listConfig;
    }
}
