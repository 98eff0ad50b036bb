/*
 * Holds one survey page: title, type and expected answer from JSON, a list of field strings, a
 * list of CampaignExtraSurveyPageInput objects, and user_answer, which starts empty and is not
 * read from JSON.
 */
package com.pelleren.beerlao.bean;

import android.util.Log;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignExtraSurveyPage implements Serializable, Cloneable {
	public String title;
	public String type;
	public String answer;
	public ArrayList<String> fields;
	public ArrayList<CampaignExtraSurveyPageInput> inputs;
	
	public String user_answer;
	
	public CampaignExtraSurveyPage(JSONObject json){
		// Both lists are created before parsing so they are never null, even when the JSON lacks
		// "fields" or "inputs".
		this.title = "";
		this.type = "";
		this.answer = "";
		this.fields = new ArrayList<String>();
		this.inputs = new ArrayList<CampaignExtraSurveyPageInput>();
		
		this.user_answer = "";
		
		this.title = JsonUtil.getString(json, "title");
		this.type = JsonUtil.getString(json, "type");
		this.answer = JsonUtil.getString(json, "answer");
		
		try {
			JSONArray item_fields;
			item_fields = json.getJSONArray("fields"); 
			for(int i = 0; i < item_fields.length(); i++) {
				String item = item_fields.getString(i);
				this.fields.add(item);
			}
        }catch (JSONException e) {
        	Log.d("MyLog", "(JSONException):" + e.getMessage());
        }
		
		// Separate try block: a failure in "fields" does not stop "inputs" from being read, and
		// each list keeps the elements parsed before an error.
		try {
			JSONArray item_inputs;
			item_inputs = json.getJSONArray("inputs"); 
			for(int i = 0; i < item_inputs.length(); i++) {
				JSONObject item = item_inputs.getJSONObject(i);
				CampaignExtraSurveyPageInput pageInput = new CampaignExtraSurveyPageInput(item);
				this.inputs.add(pageInput);
			}
        }catch (JSONException e) {
        	Log.d("MyLog", "(JSONException):" + e.getMessage());
        }
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
