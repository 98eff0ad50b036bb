/*
 * Holds one media item of a campaign ad: five strings read by JsonUtil.getString from the keys
 * src, caption, content_type, size and quality.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class CampaignExtraAdItem implements Serializable, Cloneable {
	public String Src;
	public String Caption;
	public String Content_type;
	public String Size;
	public String Quality;
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Leaves every field null; only the JSON constructor fills them.
	 */
	public CampaignExtraAdItem(){
		
	}
	
	public CampaignExtraAdItem(JSONObject json){
		this.Src = JsonUtil.getString(json, "src");
		this.Caption = JsonUtil.getString(json, "caption");
		this.Content_type = JsonUtil.getString(json, "content_type");
		this.Size = JsonUtil.getString(json, "size");
		this.Quality = JsonUtil.getString(json, "quality");
	}
}
