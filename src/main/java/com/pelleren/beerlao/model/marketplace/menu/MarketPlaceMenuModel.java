/*
 * Holds one menu entry as a mutable bean of String fields. Every field starts as the empty string,
 * each setter overwrites one field with no check, and each getter returns the stored value
 * unchanged.
 */
package com.pelleren.beerlao.model.marketplace.menu;

public class MarketPlaceMenuModel {

    private String mode = "";
    private String list_config = "";
    private String name = "";
    /**
     * Kept as a String, so any numeric use needs parsing by the caller, and it reads as "" until
     * set.
     */
    private String count = "";
    private String name_th = "";
    private String id = "";
    private String name_en = "";
    private String image_url = "";

    /**
     * Setters store the argument as given, so passing null replaces the "" default and later
     * getters return null.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setList_config(String list_config) {
        this.list_config = list_config;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setName_th(String name_th) {
        this.name_th = name_th;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getMode() {
        return this.mode;
    }

    public String getList_config() {
        return this.list_config;
    }

    public String getName() {
        return this.name;
    }

    public String getCount() {
        return this.count;
    }

    public String getName_th() {
        return this.name_th;
    }

    public String getId() {
        return this.id;
    }

    public String getName_en() {
        return this.name_en;
    }

    public String getImage_url() {
        return this.image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
