/*
 * Describes one input on a survey page: caption, type, minimum length and required flag, read
 * through JsonUtil getString, getInt and getBoolean.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class CampaignExtraSurveyPageInput implements Serializable, Cloneable {
	public String caption;
	public String type;
	public int min_length;
	public boolean required;
	
	public CampaignExtraSurveyPageInput(JSONObject json){
		// These defaults are replaced at once by the JsonUtil results below, so what a missing key
		// yields depends on JsonUtil.
		this.caption = "";
		this.type = "";
		this.min_length = 0;
		this.required = false;
		
		this.caption = JsonUtil.getString(json, "caption");
		this.type = JsonUtil.getString(json, "type");
		this.min_length = JsonUtil.getInt(json, "min_length");
		this.required = JsonUtil.getBoolean(json, "required");
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
