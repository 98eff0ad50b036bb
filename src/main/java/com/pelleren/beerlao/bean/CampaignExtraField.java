/*
 * Reads an incorrect-answer limit and builds one CampaignExtraSurveyPage per element of the JSON
 * "pages" array, in array order, stored in ArrayCampaignExtraPages; the parsing matches
 * CampaignExtraSurvey.
 */
package com.pelleren.beerlao.bean;

import android.util.Log;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignExtraField implements Serializable, Cloneable {
	public String Incorrect_limit;
	public ArrayList<CampaignExtraSurveyPage> ArrayCampaignExtraPages = new ArrayList<CampaignExtraSurveyPage>();
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public CampaignExtraField(){}
	
	public CampaignExtraField(JSONObject json){
		this.Incorrect_limit = JsonUtil.getString(json, "incorrect_limit");
		
		try {
			JSONArray items;
			
			// If "pages" is missing or not an array, the exception is logged and the list stays
			// the empty one from the field initialiser; a failing element keeps only the pages
			// before it.
			items = json.getJSONArray("pages"); 
			this.ArrayCampaignExtraPages = new ArrayList<CampaignExtraSurveyPage>();
			for(int i=0; i<items.length(); i++) {
				JSONObject item_json = items.getJSONObject(i);
				
				CampaignExtraSurveyPage page = new CampaignExtraSurveyPage(item_json);
				this.ArrayCampaignExtraPages.add(page);
			}
        }catch (JSONException e) {
        	Log.d("MyLog", "(JSONException):" + e.getMessage());
        }
	}
}
