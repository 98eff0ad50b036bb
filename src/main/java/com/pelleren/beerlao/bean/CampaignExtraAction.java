/*
 * Holds a campaign extra's action as eight string fields, each copied by JsonUtil.getString from
 * the JSON key of the same name; clone gives a field-by-field copy.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class CampaignExtraAction implements Serializable, Cloneable {
	public String type = "";
	public String link = "";
	public String ios_link = "";
	public String and_link = "";
	public String ios_schema = "";
	public String ios_itunes = "";
	public String and_ns = "";
	public String campaign_id = "";

	/**
	 * The empty-string initialisers run first and are then replaced by whatever JsonUtil.getString
	 * returns for each key.
	 */
	public CampaignExtraAction(JSONObject json) {
		this.type = JsonUtil.getString(json, "type");
		this.link = JsonUtil.getString(json, "link");
		this.ios_link = JsonUtil.getString(json, "ios_link");
		this.and_link = JsonUtil.getString(json, "and_link");
		this.ios_schema = JsonUtil.getString(json, "ios_schema");
		this.ios_itunes = JsonUtil.getString(json, "ios_itunes");
		this.and_ns = JsonUtil.getString(json, "and_ns");
		this.campaign_id = JsonUtil.getString(json, "campaign_id");
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
