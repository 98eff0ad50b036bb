/*
 * Carries a message string and a url string read from the "message" and "url" keys of a JSON
 * object through JsonUtil.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class LinkNotification implements Serializable{

	public String   message;
	public String   url;
	
	public LinkNotification() {
	}

	public LinkNotification(JSONObject json)
	{
		this.message      = JsonUtil.getString(json, "message");
		this.url          = JsonUtil.getString(json, "url");
	}

}
