/*
 * Holds a notification message and the agency's id, logo and name, read from a JSON object through
 * JsonUtil.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class MessageNotification implements Serializable{

	public String   message;
	/**
	 * Read as a long, unlike the string agency ids in other beans.
	 */
	public long   AgencyId;
	public String AgencyLogo;
	public String AgencyName;

	public MessageNotification() {
	}

	public MessageNotification(JSONObject json)
	{
		this.message      = JsonUtil.getString(json, "message");
		this.AgencyId     = JsonUtil.getLong(json, "AgencyId");
		this.AgencyLogo   = JsonUtil.getString(json, "AgencyLogo");
		this.AgencyName   = JsonUtil.getString(json, "AgencyName");
	}

}
