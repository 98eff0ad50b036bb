/*
 * Optional extra sections of a campaign. The ad, survey and action objects are each parsed in
 * their own try block. A missing or malformed section leaves only its own field null, and the
 * other sections are still read.
 */
package com.pelleren.beerlao.bean;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CampaignExtra implements Serializable, Cloneable {
    public CampaignExtraAd campaignExtraAd = null;
    public CampaignExtraSurvey campaignExtraSurvey = null;
    public CampaignExtraAction campaignExtraAction = null;

    /**
     * Shallow copy: the clone shares the three section objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /**
     * Constructor and parsing data
     */
    public CampaignExtra(JSONObject json) {
        // Each section is tried separately so that a missing "ad" does not stop "survey" and
        // "action" from being parsed.
        try {
            JSONObject jTemp = (JSONObject) json.getJSONObject("ad");

            campaignExtraAd = new CampaignExtraAd(jTemp);
        } catch (JSONException ex) {
            Log.d("MyLog", "(JSONException|CampaignExtra|ad):" + ex.getMessage());
        }

        try {
            JSONObject jTemp = (JSONObject) json.getJSONObject("survey");

            campaignExtraSurvey = new CampaignExtraSurvey(jTemp);
        } catch (JSONException ex) {
            Log.d("MyLog", "(JSONException|CampaignExtra|survey):" + ex.getMessage());
        }

        try {
            JSONObject jTemp = (JSONObject) json.getJSONObject("action");

            campaignExtraAction = new CampaignExtraAction(jTemp);
        } catch (JSONException ex) {
            Log.d("MyLog", "(JSONException|CampaignExtra|action):" + ex.getMessage());
        }
    }
}
