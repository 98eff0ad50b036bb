/*
 * Keeps notification settings in one private SharedPreferences file: three on/off flags and a
 * refresh interval code. Each setter writes one key with commit(), which is synchronous, and
 * returns whether the write succeeded. Each getter opens the same file and falls back to its own
 * default when the key is absent. Some methods also keep the opened preferences in the static
 * gPreferencesNotifications field. ClearCurrentNotification removes every key, so all getters
 * return their defaults again.
 */
package com.pelleren.beerlao.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

public class NotificationBarUtil {
	/**
	 * Every key here lives in this file, so changing the name makes values stored under the old
	 * name unreachable.
	 */
	private static String gPREF_FILE_NAME = "BuzzeBees_Notification";
	/**
	 * Set by the methods below that open the file; the getters and setters do not read it.
	 */
	private static SharedPreferences gPreferencesNotifications;

    /**
     * Interval codes 0 to 5; of these, only NEVER is referenced in this class, as the getter's
     * default.
     */
    private static final int ENUM_REFRESH_INTERVAL_NOTIFICATION_30_MINUTES = 0;
    private static final int ENUM_REFRESH_INTERVAL_NOTIFICATION_1_HOUR = 1;
    private static final int ENUM_REFRESH_INTERVAL_NOTIFICATION_2_HOUR = 2;
    private static final int ENUM_REFRESH_INTERVAL_NOTIFICATION_3_HOUR = 3;
    private static final int ENUM_REFRESH_INTERVAL_NOTIFICATION_4_HOUR = 4;
    private static final int ENUM_REFRESH_INTERVAL_NOTIFICATION_NEVER = 5;

	public NotificationBarUtil(){
		
	}
	 
	/**
	 * Key IsActiveService, which reads false until written.
	 */
	public static boolean SetIsActiveServiceNotification(Context pApplicationContext, boolean pIsActive){
		SharedPreferences preferences = pApplicationContext.getSharedPreferences(gPREF_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean("IsActiveService", pIsActive);
		return edit.commit();
	}

	public static boolean GetIsActiveServiceNotification(Context pApplicationContext){
		SharedPreferences preferences = pApplicationContext.getSharedPreferences(gPREF_FILE_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean("IsActiveService", false);
	}
	
	
	/**
	 * Key IsActive defaults to true, so notifications count as on until they are explicitly turned
	 * off.
	 */
	public static boolean SetIsActiveNotification(Context pApplicationContext, boolean pIsActive){
		SharedPreferences preferences = pApplicationContext.getSharedPreferences(gPREF_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean("IsActive", pIsActive);
		return edit.commit();
	}

	public static boolean GetIsActiveNotification(Context pApplicationContext){
		SharedPreferences preferences = pApplicationContext.getSharedPreferences(gPREF_FILE_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean("IsActive", true);
	}
	/**
	 * Key IsActiveRingtone, which also defaults to true.
	 */
	public static boolean SetIsActiveRingtoneNotification(Context pApplicationContext, boolean pIsActive){
		SharedPreferences preferences = pApplicationContext.getSharedPreferences(gPREF_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean("IsActiveRingtone", pIsActive);
		return edit.commit();
	}

	public static boolean GetIsActiveRingtoneNotification(Context pApplicationContext){
		SharedPreferences preferences = pApplicationContext.getSharedPreferences(gPREF_FILE_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean("IsActiveRingtone", true);
	}
	/**
	 * Stores the code as given, without checking that it is one of the interval codes above.
	 */
	public static boolean SetRefreshIntervalNotification(Context pApplicationContext, int pIsRefreshInterval){
		SharedPreferences preferences = pApplicationContext.getSharedPreferences(gPREF_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt("RefreshInterval", pIsRefreshInterval);
		return edit.commit();
	}

	/**
	 * Returns 5 (NEVER) when no interval has been saved.
	 */
	public static int GetRefreshIntervalNotification(Context pApplicationContext){
		SharedPreferences preferences = pApplicationContext.getSharedPreferences(gPREF_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getInt("RefreshInterval", ENUM_REFRESH_INTERVAL_NOTIFICATION_NEVER);
	}
    /**
     * Only caches the preferences handle in the static field; nothing is written.
     */
    public static void SavePreferencesFromCurrentNotifications(Context pApplicationContext){
    	gPreferencesNotifications = pApplicationContext.getSharedPreferences(gPREF_FILE_NAME, Context.MODE_PRIVATE);
    }
	 public static void getSharedPreferencesPermission(Context pApplicationContext){
	        try{
	        	gPreferencesNotifications = pApplicationContext.getSharedPreferences(gPREF_FILE_NAME, Context.MODE_PRIVATE);        	
	        	
	            Map<String, String> hashtablePermission = (Map<String, String>) gPreferencesNotifications.getAll();
	        	
	        	
	            Iterator<Map.Entry<String, String>> entries = hashtablePermission.entrySet().iterator();
	            while (entries.hasNext()) {
	                Map.Entry<String, String> entry = entries.next();
	            }
	          
	        }catch(Exception ex){
	            
	        }
	 }
	 /**
	  * Removes every key, so afterwards IsActive and IsActiveRingtone read true, IsActiveService
	  * reads false and the interval reads NEVER.
	  */
	 public static void ClearCurrentNotification(Context pApplicationContext){
		 gPreferencesNotifications = pApplicationContext.getSharedPreferences(gPREF_FILE_NAME, Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = gPreferencesNotifications.edit();
			editor.clear();
	        editor.commit();		 
	 }
	
}
