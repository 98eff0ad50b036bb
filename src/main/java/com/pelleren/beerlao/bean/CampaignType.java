/*
 * Holds a campaign type with string id, mode and name and an int count, read by JsonUtil from the
 * keys of the same names.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class CampaignType implements Serializable, Cloneable {
	public String id;
	public String mode;
	public String name;
	public int count;
	
	/**
	 * Sets the three strings to empty and leaves count at its default of 0.
	 */
	public CampaignType(){
		this.id = "";
		this.mode = "";
		this.name = "";
	}
	
	public CampaignType(JSONObject json){
		this.id = JsonUtil.getString(json, "id");
		this.mode = JsonUtil.getString(json, "mode");
		this.name = JsonUtil.getString(json, "name");
		this.count = JsonUtil.getInt(json, "count");
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
