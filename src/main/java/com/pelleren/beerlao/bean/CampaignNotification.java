/*
 * Holds a campaign as received in a notification: twenty-two string fields, each filled by
 * JsonUtil.getString from the JSON key with the same name, covering agency contact details,
 * pricing, points and counts, all kept as text. Unlike the other beans here it is not Cloneable.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class CampaignNotification  implements Serializable {
	public String ID;
	public String Name;
	public String AgencyName;
	public String AgencyAddress;
	public String AgencyCity;
	public String AgencyCountry;
	public String AgencyZipCode;
	public String AgencyTel;
	public String PricePerUnit;
	public String PointPerUnit;
	public String Discount;
	public String Qty;
	public String Buzz;
	
	/**
	 * Values that look numeric or boolean, such as DayRemain, Rating and IsConditionPass, are kept
	 * as strings, so any arithmetic or test on them needs parsing first.
	 */
	public String DayRemain;
	public String Type;
	public String Website;
	public String Delivered;
	public String RedeemMostPerPerson;
	public String TracesJson;
	public String Rating;
	public String IsConditionPass;
	public String AgencyLogo;

	/**
	 * Leaves every field null.
	 */
	public CampaignNotification(){
		
	}
	
	/**
	 * The keys are passed with the same capitalisation as the field names, unlike the lower-case
	 * keys used by the other beans.
	 */
	public CampaignNotification(JSONObject json){
		this.ID = JsonUtil.getString(json, "ID");
		this.Name = JsonUtil.getString(json, "Name");
		this.AgencyName = JsonUtil.getString(json, "AgencyName");
		this.AgencyAddress = JsonUtil.getString(json, "AgencyAddress");
		this.AgencyCity = JsonUtil.getString(json, "AgencyCity");
		this.AgencyCountry = JsonUtil.getString(json, "AgencyCountry");
		this.AgencyZipCode = JsonUtil.getString(json, "AgencyZipCode");
		this.AgencyTel = JsonUtil.getString(json, "AgencyTel");
		this.PricePerUnit = JsonUtil.getString(json, "PricePerUnit");
		this.PointPerUnit = JsonUtil.getString(json, "PointPerUnit");
		this.Discount = JsonUtil.getString(json, "Discount");
		this.Qty = JsonUtil.getString(json, "Qty");
		this.Discount = JsonUtil.getString(json, "Discount");
		this.Buzz = JsonUtil.getString(json, "Buzz");
		
		this.DayRemain = JsonUtil.getString(json, "DayRemain");
		this.Type = JsonUtil.getString(json, "Type");
		this.Website = JsonUtil.getString(json, "Website");
		this.Delivered = JsonUtil.getString(json, "Delivered");
		this.RedeemMostPerPerson = JsonUtil.getString(json, "RedeemMostPerPerson");
		// Stored as raw text; it is not parsed into objects here.
		this.TracesJson = JsonUtil.getString(json, "TracesJson");
		this.Rating = JsonUtil.getString(json, "Rating");
		this.IsConditionPass = JsonUtil.getString(json, "IsConditionPass");
		this.AgencyLogo = JsonUtil.getString(json, "AgencyLogo");
		

	}
}
