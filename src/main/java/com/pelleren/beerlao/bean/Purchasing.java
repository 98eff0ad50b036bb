/*
 * Holds one redeemed item read from a JSON object. The JSON constructor fills nearly every public
 * field from the key of the same name through JsonUtil, choosing the getter by the field's type.
 * NeverExpire is derived from how the ExpireIn key reads as a string rather than copied. Fields
 * cover redemption and use state, shipping, descriptive text and category, prices, point and count
 * figures, agency contact details, codes such as serial and barcode, and a group whose names
 * concern installing an app. Serializable lets an instance be passed whole. Cloneable lets it be
 * copied with clone().
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class Purchasing implements Serializable, Cloneable {
	/**
	 * ID is an int, but most numeric fields below are longs. A value beyond int range read into
	 * ID, MinutesValidAfterUsed or LocationAgencyId goes through JsonUtil.getInt rather than
	 * getLong.
	 */
	public int ID;
	public String RedeemKey;
	public String Name;
	public String AgencyID;
	public String AgencyName;
	public long Type;
	/**
	 * Dates and durations are stored as raw longs exactly as the JSON gives them. No conversion to
	 * Date or to a time unit happens here.
	 */
	public long RedeemDate;
	public boolean IsUsed;
	public long UsedDate;
	public long VoucherExpireDate;
	public long CurrentDate;
	public long ExpireIn;
	public boolean IsConditionPass;
	public boolean Delivered;
	public boolean IsShipped;
	public String ParcelNo;
	public long ShippingDate;
	public boolean IsSpecificPrintVoucher;
	public boolean IsWinner;
	public boolean HasWinner;
	public String Detail;
	public String Condition;
	public String ReferenceCode;
	public String CategoryID;
	public String CategoryName;
	public long StartDate;
	public long ExpireDate;
	public String Location;
	public String Website;
	public long Discount;
	public long OriginalPrice;
	public long PricePerUnit;
	public long PointPerUnit;
	public long OtherPointPerUnit;
	public long Quantity;
	public long RedeemMostPerPerson;
	public long PeopleLike;
	public long PeopleDislike;
	public long ItemCountSold;
	public boolean Under18;
	public long StatusID;
	public String TermsAndConditions;
	public long CreateDate;
	public String CreateBy;
	public long ModifyDate;
	public String ModifyBy;
	public long Buzz;
	public long Score;
	public String AgencyAddress;
	public String AgencyCity;
	public String AgencyCountry;
	public String AgencyZipCode;
	public String AgencyTel;
	public long DayRemain;
	public String RefID;
	public String Serial;
	public String Barcode;
	public int MinutesValidAfterUsed;
	public String  FlagUsedBy;
	public int LocationAgencyId;
	public String  PrivilegeMessage;
	/**
	 * Not a JSON key. The constructor computes it from ExpireIn.
	 */
	public boolean NeverExpire;
	/**
	 * These initial values apply only to the no-argument constructor, because the JSON constructor
	 * assigns every one of them.
	 */
	public boolean IsInstalledApp = false;
	public long InstalledAppDate ;
	public String InstallAppUrl = "";
	public String AdsMessage = "";
	public String InstallPackageName = "";
	public String VerifyTypeAndroid = "";
	public String InstallingMessage = "";
	public String VerifyingMessage = "";
	public String InterfaceDisplay = "";
	public String PointType = "";
	
	public Purchasing() {
	}

	public Purchasing(JSONObject json) {
		this.ID = JsonUtil.getInt(json, "ID");
		this.RedeemKey = JsonUtil.getString(json, "RedeemKey");
		this.Name = JsonUtil.getString(json, "Name");
		this.AgencyID = JsonUtil.getString(json, "AgencyID");
		this.AgencyName = JsonUtil.getString(json, "AgencyName");
		// Type is read as a number, while CategoryID and AgencyID are read as strings. A change to
		// the JSON types must be matched in the getter used here.
		this.Type = JsonUtil.getLong(json, "Type");
		this.RedeemDate = JsonUtil.getLong(json, "RedeemDate");
		this.IsUsed = JsonUtil.getBoolean(json, "IsUsed");
		this.UsedDate = JsonUtil.getLong(json, "UsedDate");
		this.VoucherExpireDate = JsonUtil.getLong(json, "VoucherExpireDate");
		this.CurrentDate = JsonUtil.getLong(json, "CurrentDate");
		this.ExpireIn = JsonUtil.getLong(json, "ExpireIn");
		this.IsConditionPass = !JsonUtil.getBoolean(json, "IsConditionPass");
		this.Delivered = JsonUtil.getBoolean(json, "Delivered");
		this.IsShipped = JsonUtil.getBoolean(json, "IsShipped");
		this.ParcelNo = JsonUtil.getString(json, "ParcelNo");
		this.ShippingDate = JsonUtil.getLong(json, "ShippingDate");
		this.IsSpecificPrintVoucher = JsonUtil.getBoolean(json,
				"IsSpecificPrintVoucher");
		this.IsWinner = JsonUtil.getBoolean(json, "IsWinner");
		this.HasWinner = JsonUtil.getBoolean(json, "HasWinner");
		this.Detail = JsonUtil.getString(json, "Detail");
		this.Condition = JsonUtil.getString(json, "Condition");
		this.ReferenceCode = JsonUtil.getString(json, "ReferenceCode");
		this.CategoryID = JsonUtil.getString(json, "CategoryID");
		this.CategoryName = JsonUtil.getString(json, "CategoryName");
		this.StartDate = JsonUtil.getLong(json, "StartDate");
		this.ExpireDate = JsonUtil.getLong(json, "ExpireDate");
		this.Location = JsonUtil.getString(json, "Location");
		this.Website = JsonUtil.getString(json, "Website");
		this.Discount = JsonUtil.getLong(json, "Discount");
		this.OriginalPrice = JsonUtil.getLong(json, "OriginalPrice");
		this.PricePerUnit = JsonUtil.getLong(json, "PricePerUnit");
		this.PointPerUnit = JsonUtil.getLong(json, "PointPerUnit");
		this.OtherPointPerUnit = JsonUtil.getLong(json, "OtherPointPerUnit");
		this.Quantity = JsonUtil.getLong(json, "Quantity");
		this.RedeemMostPerPerson = JsonUtil.getLong(json,
				"RedeemMostPerPerson");
		this.PeopleLike = JsonUtil.getLong(json, "PeopleLike");
		this.PeopleDislike = JsonUtil.getLong(json, "PeopleDislike");
		this.ItemCountSold = JsonUtil.getLong(json, "ItemCountSold");
		this.Under18 = JsonUtil.getBoolean(json, "Under18");
		this.StatusID = JsonUtil.getLong(json, "StatusID");
		this.TermsAndConditions = JsonUtil.getString(json,
				"TermsAndConditions");
		this.CreateDate = JsonUtil.getLong(json, "CreateDate");
		this.CreateBy = JsonUtil.getString(json, "CreateBy");
		this.ModifyDate = JsonUtil.getLong(json, "ModifyDate");
		this.ModifyBy = JsonUtil.getString(json, "ModifyBy");
		this.Buzz = JsonUtil.getLong(json, "Buzz");
		this.Score = JsonUtil.getLong(json, "Score");
		this.AgencyAddress = JsonUtil.getString(json, "AgencyAddress");
		this.AgencyCity = JsonUtil.getString(json, "AgencyCity");
		this.AgencyCountry = JsonUtil.getString(json, "AgencyCountry");
		this.AgencyZipCode = JsonUtil.getString(json, "AgencyZipCode");
		this.AgencyTel = JsonUtil.getString(json, "AgencyTel");
		this.DayRemain = JsonUtil.getLong(json, "DayRemain");
		this.RefID = JsonUtil.getString(json, "RefID");
		this.Serial = JsonUtil.getString(json, "Serial");
		this.Barcode = JsonUtil.getString(json, "Barcode");
		this.MinutesValidAfterUsed = JsonUtil.getInt(json, "MinutesValidAfterUsed");
		this.FlagUsedBy = JsonUtil.getString(json, "FlagUsedBy");
		this.LocationAgencyId = JsonUtil.getInt(json, "LocationAgencyId");
		this.PrivilegeMessage = JsonUtil.getString(json, "PrivilegeMessage");
		
		// ExpireIn is read a second time, here as a string. NeverExpire is true only when that
		// string is empty, so the numeric ExpireIn read above and this flag describe the same key
		// in two ways. The toLowerCase call does not change the result of comparing with the empty
		// string.
		if(JsonUtil.getString(json, "ExpireIn").toLowerCase().equals(""))
			this.NeverExpire = true;
		else
			this.NeverExpire = false;
		
		// The app-install group is read last. Its fields overwrite the initial values set at their
		// declarations.
		this.IsInstalledApp = JsonUtil.getBoolean(json, "IsInstalledApp");
		this.InstalledAppDate = JsonUtil.getLong(json, "InstalledAppDate");
		this.InstallAppUrl = JsonUtil.getString(json, "InstallAppUrl");
		this.AdsMessage = JsonUtil.getString(json, "AdsMessage");
		this.InstallPackageName = JsonUtil.getString(json, "InstallPackageName");
		this.VerifyTypeAndroid = JsonUtil.getString(json, "VerifyTypeAndroid");
		this.VerifyingMessage = JsonUtil.getString(json, "VerifyingMessage");
		this.InstallingMessage = JsonUtil.getString(json, "InstallingMessage");
		this.InterfaceDisplay = JsonUtil.getString(json, "InterfaceDisplay");
		this.PointType = JsonUtil.getString(json, "PointType");
	}

	/**
	 * Object.clone makes a shallow copy. All fields here are primitives or Strings, so the copy's
	 * fields can be reassigned without touching the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return super.clone();
	}
}
