/*
 * Groups a list of picture entries and a list of video entries parsed from the "picture" and
 * "video" arrays of one JSON object. Each array element is handed to RecentPictureItem or
 * RecentVideoItem, which reads its own fields.
 */
package com.pelleren.beerlao.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageVideoItem implements Serializable{

	public ArrayList<RecentPictureItem>	 dataImage = new ArrayList<RecentPictureItem>();
	public ArrayList<RecentVideoItem>    dataVideo = new ArrayList<RecentVideoItem>();
	/**
	 * The constructors never set urlImage, urlVideo or type, so they keep the empty string until a
	 * caller assigns them.
	 */
	public String 			       urlImage = "";
	public String 			       urlVideo = "";
	public String 				   type = "";
	
	public ImageVideoItem() {
	}
	
	public ImageVideoItem(JSONObject jSon)
	{
		// The two arrays are parsed in separate try blocks, so a missing or malformed "picture"
		// array is logged and does not stop "video" from being read. A missing array throws before
		// the list is replaced, so the field keeps its empty initial list. If a later element
		// fails, the list keeps the items added before it.
		try {
			JSONArray subitems = jSon.getJSONArray("picture");
			dataImage = new ArrayList<RecentPictureItem>();
			for(int i = 0; i< subitems.length(); i++)
			{
				JSONObject jObjImage = subitems.getJSONObject(i);
				RecentPictureItem jImage = new RecentPictureItem(jObjImage);
				dataImage.add(jImage);
			}
		} catch (JSONException e) {
			Log.d("MyLog", "(JSONException|Badge):" + e.getMessage());
		}
		
		try {
			JSONArray subitems = jSon.getJSONArray("video");
			dataVideo = new ArrayList<RecentVideoItem>();
			for(int i = 0; i < subitems.length(); i++)
			{
				JSONObject jObjVideo = subitems.getJSONObject(i);
				RecentVideoItem jVideo = new RecentVideoItem(jObjVideo);
				dataVideo.add(jVideo);
			}
		} catch (JSONException e) {
			Log.d("MyLog", "(JSONException|Badge):" + e.getMessage());
		}
	}


}
