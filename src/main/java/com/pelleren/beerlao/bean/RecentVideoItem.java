/*
 * Holds one video entry read from a JSON object: an id, a caption, an image URL and an
 * android_video_url. Each is read as a string through JsonUtil.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class RecentVideoItem implements Serializable{
	
	public String id;
	public String caption;
	public String image_url;
	public String android_video_url;
	
	public RecentVideoItem()
	{
	}
	
	public RecentVideoItem(JSONObject json)
	{
		this.id 		        =	JsonUtil.getString(json, "id");
		this.caption 		    =	JsonUtil.getString(json, "caption");
		this.image_url 	        =	JsonUtil.getString(json, "image_url");
		this.android_video_url  =	JsonUtil.getString(json, "android_video_url");
	}
}
