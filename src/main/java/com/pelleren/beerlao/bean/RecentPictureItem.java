/*
 * Holds one picture entry read from a JSON object: an id, a caption and three image URLs, one
 * unqualified and one each for the sd and hd keys. Every key is read as a string through JsonUtil.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class RecentPictureItem implements Serializable{
	public String id;
	public String caption;
	public String image_url;
	public String image_url_sd;
	public String image_url_hd;
	
	public RecentPictureItem()
	{
	}
	
	public RecentPictureItem(JSONObject json)
	{
		this.id 		  =	JsonUtil.getString(json, "id");
		this.caption 	  =	JsonUtil.getString(json, "caption");
		this.image_url 	  =	JsonUtil.getString(json, "image_url");
		this.image_url_sd =	JsonUtil.getString(json, "image_url_sd");
		this.image_url_hd =	JsonUtil.getString(json, "image_url_hd");
	}
}
