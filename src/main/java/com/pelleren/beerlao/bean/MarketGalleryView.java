/*
 * Holds one gallery image read from a JSON object, and derives size variants of its full image URL
 * by inserting a suffix before the query string.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class MarketGalleryView implements Serializable {
	
	public String ID;
	public String CampaignID;
	public String Caption;
	public String ImageUrl;
	public String FullImageUrl = "";
	
	public MarketGalleryView() {
		
	}
	
	public MarketGalleryView(JSONObject jObj)
	{
		this.ID = JsonUtil.getString(jObj, "ID");
		this.CampaignID = JsonUtil.getString(jObj, "CampaignID");
		this.Caption = JsonUtil.getString(jObj, "Caption");
		this.ImageUrl = JsonUtil.getString(jObj, "ImageUrl");
		this.FullImageUrl = JsonUtil.getString(jObj, "FullImageUrl");
	}
	
	/**
	 * String.replace changes every "?", not just the first. For example, "photo.jpg?w=1" becomes
	 * "photo.jpg-thumbnail?w=1". A URL with no "?" comes back unchanged. An empty URL returns
	 * empty. The small and large variants below work the same way with their own suffix.
	 */
	public String FullImageUrlThumb()
	{
		return ((this.FullImageUrl.equals(""))? "" : this.FullImageUrl.replace("?", "-thumbnail?"));
	}
	
	public String FullImageUrlSmall()
	{
		return ((this.FullImageUrl.equals(""))? "" : this.FullImageUrl.replace("?", "-small?"));
	}
	
	public String FullImageUrlLarge()
	{
		return ((this.FullImageUrl.equals(""))? "" : this.FullImageUrl.replace("?", "-large?"));
	}

}
