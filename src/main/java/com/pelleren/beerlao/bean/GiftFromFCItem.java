/*
 * Holds one gift entry read from a JSON object. The JSON constructor copies four string keys and
 * four integer keys through JsonUtil into public fields with the same names, and the field types
 * decide which getter each key uses.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class GiftFromFCItem implements Serializable{
	public String  campaignId;
	public String  badgeId;
	public String  name;
	public int     total;
	public int     level;
	public int     pervote;
	public int     pointspervote;
	public String  image_url;
	
	
	/**
	 * Leaves the strings null and the ints 0, for callers that fill the fields themselves.
	 */
	public GiftFromFCItem() {

	}
	
	public GiftFromFCItem(JSONObject json)
	{
		this.campaignId 	= JsonUtil.getString(json, "campaignId");
		this.badgeId 		= JsonUtil.getString(json, "badgeId");
		this.name 		    = JsonUtil.getString(json, "name");
		this.total			= JsonUtil.getInt(json, "total");
		this.level			= JsonUtil.getInt(json, "level");
		this.pervote	  	= JsonUtil.getInt(json, "pervote");
		this.pointspervote = JsonUtil.getInt(json, "pointspervote");
		this.image_url 		= JsonUtil.getString(json, "image_url");
	}

}
