/*
 * Parses an ad from JSON, turning the "items" array into CampaignExtraAdItem objects. Video types
 * keep one chosen video; other types keep every item. A JSONException is logged and keeps whatever
 * the list holds.
 */
package com.pelleren.beerlao.bean;

import android.os.Build;
import android.util.Log;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignExtraAd implements Serializable, Cloneable {
	public String Type;
	public ArrayList<CampaignExtraAdItem> ArrayCampaignExtraAdItems = new ArrayList<CampaignExtraAdItem>();
	
	public CampaignExtraAd(JSONObject json){
		this.Type = JsonUtil.getString(json, "type");
		
		try {
			JSONArray items;
			JSONObject item_json;
			
			CampaignExtraAdItem item = null;
			CampaignExtraAdItem itemVideoSD = null;
			CampaignExtraAdItem itemVideoHD = null;
			
			items = json.getJSONArray("items"); 
			// First pass: keeps the last "hd" item (any case) and the last other item as the SD
			// choice.
			for(int i=0; i<items.length(); i++) {
				item_json = items.getJSONObject(i);
				item = new CampaignExtraAdItem(item_json);
				
				if(Type.startsWith("video")){
					if(item.Quality.toLowerCase().equals("hd")){
						itemVideoHD = item;
					}else{
						itemVideoSD = item;
					}
				}
			}
			
			this.ArrayCampaignExtraAdItems = new ArrayList<CampaignExtraAdItem>();
			// Second pass: other types keep every item in order; a video type adds at most one
			// item and stops, HD first from Honeycomb on, only SD before it.
			for(int i=0; i<items.length(); i++) {
				item_json = items.getJSONObject(i);
				item = new CampaignExtraAdItem(item_json);
				
				if(Type.startsWith("video")){
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
						if(itemVideoHD != null){
							this.ArrayCampaignExtraAdItems.add(itemVideoHD);
						}else if(itemVideoSD != null){
							this.ArrayCampaignExtraAdItems.add(itemVideoSD);
						}
					}else{
						if(itemVideoSD != null){
							this.ArrayCampaignExtraAdItems.add(itemVideoSD);
						}
					}
					break;
				}else{
					this.ArrayCampaignExtraAdItems.add(item);
				}
			}
			
			// Fallback: below Honeycomb with only an HD item the list is empty here, so items [hd]
			// still yield [hd].
			if(this.ArrayCampaignExtraAdItems.size() == 0){
				if(itemVideoHD != null){
					this.ArrayCampaignExtraAdItems.add(itemVideoHD);
				}
			}
			
        }catch (JSONException e) {
        	Log.d("MyLog", "(JSONException|CampaignExtraAd):" + e.getMessage());
        }
		
		
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
