/*
 * Holds one sticker set: its name, picture URL, timestamp, partition and row keys, and its
 * stickers. The JSON constructor reads the plain fields through JsonUtil, then turns each object
 * in the "Stickers" array into a Sticker, in array order.
 */
package com.pelleren.lib.bean;

import com.pelleren.beerlao.sticker.Sticker;
import com.pelleren.beerlao.util.JsonUtil;
import com.pelleren.lib.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerSet implements Serializable,Cloneable {

	public String Name = "";
	public String PictureUrl = ""; 
	public long Timestamp;
	public String PartitionKey = "";
	public String RowKey = "";
	public ArrayList<Sticker> stickers = new ArrayList<Sticker>();
	
	public StickerSet()
	{
	}
	
	/**
	 * Timestamp stays 0 and both keys stay empty here.
	 */
	public StickerSet(String name, String pictureUrl)
	{
		Name = name;
		PictureUrl = pictureUrl;	
	}
	
	public StickerSet(JSONObject StickerSetJSON)
	{
		Name = JsonUtil.getString(StickerSetJSON, "Name");
		PictureUrl = JsonUtil.getString(StickerSetJSON, "PictureUrl");	
		Timestamp = JsonUtil.getLong(StickerSetJSON, "Timestamp");	 
		PartitionKey = JsonUtil.getString(StickerSetJSON, "PartitionKey");
		RowKey = JsonUtil.getString(StickerSetJSON, "RowKey");
		
		// If "Stickers" is missing or an element is not an object, the JSONException is only
		// logged, and the list keeps the stickers read before the failure. That list is empty if
		// the array itself is missing.
		try {
			stickers = new ArrayList<Sticker>();
			
			JSONArray array = StickerSetJSON.getJSONArray("Stickers");
			for (int i = 0; i < array.length();i++)
			{
				JSONObject jsonSticker = array.getJSONObject(i);
				Sticker sticker = new Sticker(jsonSticker);
				stickers.add(sticker);
			}
						
			
		} catch (JSONException e) {
			LogUtil.LogI("MyLog", "(StickerSet|JSONException):" + e.getMessage());
		}
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields shallowly, so a clone shares the same stickers list with the
		// original.
		return super.clone();
	}

	
	
}
