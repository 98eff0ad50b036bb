/*
 * Holds one campaign's id, name and condition together with its picture and video lists. These are
 * read from the "campaign", "picture" and "video" parts of a JSON object.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentItem implements Serializable {
	public long ID;
	public String Name;
	public String Condition;
	public ArrayList<RecentPictureItem> arrPicture;
	public ArrayList<RecentVideoItem>   arrVideo;
	/**
	 * Gives a bean with empty, non-null lists, matching what the JSON constructor leaves when the
	 * arrays are missing.
	 */
	public RecentItem()
	{
		arrPicture = new ArrayList<RecentPictureItem>();
		arrVideo = new ArrayList<RecentVideoItem>();
	}
	
	public RecentItem(JSONObject jsonObject)
	{
		// Any failure here is swallowed silently. With no "campaign" object, ID stays 0 and Name
		// and Condition stay null.
		try {
			JSONObject jCampaign = jsonObject.getJSONObject("campaign");
			this.ID = JsonUtil.getLong(jCampaign, "ID");
			this.Name = JsonUtil.getString(jCampaign, "Name");
			this.Condition = JsonUtil.getString(jCampaign, "Condition");
		} catch (Exception e)
		{
			
		}
		
		try
		{
			// The list is created before the array is fetched, so it is never null, even when
			// "picture" is missing. An element that fails to parse ends the loop and keeps the
			// items added before it. The video block below follows the same rule.
			arrPicture = new ArrayList<RecentPictureItem>();
			JSONArray jArrPicture = jsonObject.getJSONArray("picture");
			for(int i = 0; i < jArrPicture.length(); i++)
			{
				arrPicture.add(new RecentPictureItem(jArrPicture.getJSONObject(i)));
			}
		} catch (Exception e)
		{
			
		}
		
		try
		{
			arrVideo = new ArrayList<RecentVideoItem>();
			JSONArray jArrVideo = jsonObject.getJSONArray("video");
			for(int i = 0; i < jArrVideo.length(); i++)
			{
				arrVideo.add(new RecentVideoItem(jArrVideo.getJSONObject(i)));
			}
		} catch (Exception e)
		{
			
		}
	}
}
