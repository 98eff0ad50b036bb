/*
 * Reads a survey: its incorrect-answer limit as a string and one CampaignExtraSurveyPage per
 * element of the "pages" array, kept in array order.
 */
package com.pelleren.beerlao.bean;

import android.util.Log;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignExtraSurvey implements Serializable, Cloneable {
	public String Incorrect_limit;
	public ArrayList<CampaignExtraSurveyPage> ArrayCampaignExtraSurveyPages = new ArrayList<CampaignExtraSurveyPage>();
	
	public CampaignExtraSurvey(JSONObject json){
		this.Incorrect_limit = JsonUtil.getString(json, "incorrect_limit");
		
		try {
			JSONArray items;
			
			// A missing or non-array "pages" is logged and leaves the initialiser's empty list; a
			// failing element keeps only the pages before it.
			items = json.getJSONArray("pages"); 
			this.ArrayCampaignExtraSurveyPages = new ArrayList<CampaignExtraSurveyPage>();
			for(int i=0; i<items.length(); i++) {
				JSONObject item_json = items.getJSONObject(i);
				
				CampaignExtraSurveyPage page = new CampaignExtraSurveyPage(item_json);
				this.ArrayCampaignExtraSurveyPages.add(page);
			}
        }catch (JSONException e) {
        	Log.d("MyLog", "(JSONException|CampaignExtraSurvey):" + e.getMessage());
        }
	}
	
	/**
	 * Shallow copy: the clone shares the same pages list and page objects as the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
