/*
 * Holds one review post read from a JSON object, with local fields for the text display state.
 * GetProfileImage builds the author's picture URL from AppSetting's base URL, the UserId and a
 * date segment. A login token from UserLogin is added when a Context is given.
 * getTimestamp_timeHuman formats the Timestamp for display. Cloneable lets a caller copy a review
 * through clone().
 */
package com.pelleren.beerlao.bean;

import android.content.Context;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.util.JsonUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MarketReview implements Serializable, Cloneable{
	public String PartitionKey;
	public String RowKey;
	public String BuzzKey;
	public long  Timestamp;
	public long	 CreatedTime;
	public String UserId;
	public String Name;
	public String Message;
	public String Rating;
	public String PlaceId;
	public String PlaceName;
	public String PostId;
	public String PhotoId;
	public String ImageUrl;
	public double Height;
	public double Width;
	public int    Likes; 
	public boolean IsLiked;
	public int     CommentCount;
	public String  Sticker;
	/**
	 * These three fields are not read from JSON. They keep their initial values until display code
	 * sets them.
	 */
	public boolean is_text_show_all = false;
	public String text_show_all = "";
	public String text_show_trim = "";

	public MarketReview() {

	}

	public MarketReview(JSONObject json)
	{
		this.PartitionKey = JsonUtil.getString(json, "PartitionKey");
		this.RowKey = JsonUtil.getString(json, "RowKey");
		this.BuzzKey = JsonUtil.getString(json, "BuzzKey");
		this.Timestamp = JsonUtil.getLong(json, "Timestamp");
		this.CreatedTime = JsonUtil.getLong(json, "CreatedTime");
		this.UserId = JsonUtil.getString(json, "UserId");
		this.Name = JsonUtil.getString(json, "Name");
		this.Message = JsonUtil.getString(json, "Message");
		this.Rating = JsonUtil.getString(json, "Rating");
		this.PlaceId = JsonUtil.getString(json, "PlaceId");
		this.PlaceName = JsonUtil.getString(json, "PlaceName");
		this.PostId = JsonUtil.getString(json, "PostId");
		this.PhotoId = JsonUtil.getString(json, "PhotoId");
		this.ImageUrl = JsonUtil.getString(json, "ImageUrl");
		this.Height = JsonUtil.getDouble(json, "Height");
		this.Width = JsonUtil.getDouble(json, "Width");
		this.Likes = JsonUtil.getInt(json, "Likes");
		this.IsLiked = JsonUtil.getBoolean(json, "IsLiked");
		this.CommentCount = JsonUtil.getInt(json, "CommentCount");
		this.Sticker = JsonUtil.getString(json, "Sticker");
	}

	public String GetProfileImage(Context appContext)
	{
		Date modified = new Date();
		// getDate() is the day of month 1-31, getMonth() is 0-11 and getYear() counts from 1900. So the
		// segment changes daily.
		String timeStamp = modified.getDate() + "-" + modified.getMonth() + "-"
				+ modified.getYear();

		String profile_img = "";

		// A null Context cannot be used to look up the token, so the URL is built without the
		// token query.
		if (appContext != null)
			profile_img = AppSetting.API_URL_BUZZEBEES + "api/profile/"
					+ this.UserId + "/picture/" + timeStamp + "?token="
					+ UserLogin.GetTokenBuzzeBees(appContext);
		else
			profile_img = AppSetting.API_URL_BUZZEBEES + "api/profile/"
					+ this.UserId + "/picture/" + timeStamp;

		return profile_img;
		
	}
	
	/**
	 * Timestamp is treated as seconds, so it is multiplied by 1000 to get the milliseconds that
	 * Date expects. For example, 86400 becomes 86400000 ms, which is 02 Jan 1970 00:00 in UTC. The
	 * pattern is applied in the default time zone and locale.
	 */
	public String getTimestamp_timeHuman()
	{
		String sDateHuman =  new SimpleDateFormat(
				"dd MMM yyyy HH:mm").format(new Date(this.Timestamp * 1000L));
 
		return sDateHuman;
	}

	/**
	 * Object.clone makes a shallow copy. Primitives are copied, and the String fields point at the
	 * same objects as the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return super.clone();
	}
}
