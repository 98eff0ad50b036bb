/*
 * Holds app-wide settings as mutable static fields: server endpoints and campaign category ids,
 * image-loader and cache tuning values, font asset paths and lists of permission names. The
 * setPointerServer methods overwrite the endpoint and id fields for one server.
 * InitialLibBuzzebeesConfig then copies the chosen URLs, and the login state stored through
 * UserLogin, into the library's LibConst and LibUserLogin, so it must run after the server is
 * picked. The log helpers write, empty and read plain-text log files kept per log type on external
 * storage, under PATH_ROOT_BUZZEBEES.
 */
package com.pelleren.beerlao;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.pelleren.lib.LibConst;
import com.pelleren.lib.LibUserLogin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class AppSetting {
	//APPLICATION 
	public static final String AUTH_BUZZEBEES_PREFIX = "android_beerlao";
	public static final String CONFIG_NEWS = "campaign_beerlao_news";
	/**
	 * M_ACTIVITY and APP_CONTEXT start null and nothing in this class assigns them, so code that
	 * reads them must run only after they are set elsewhere.
	 */
	public static Activity M_ACTIVITY = null;
	public static Context APP_CONTEXT = null;
	/**
	 * Folder name under external storage that holds the Logs directory used by the log methods
	 * below; changing it moves where logs are written and read.
	 */
	public static String PATH_ROOT_BUZZEBEES = "BeerLao";
	/**
	 * SPONSOR_ID through CONFIG_MENU are non-final so a setPointerServer method can overwrite
	 * them. Until one runs they keep these starting values, which differ from the production
	 * method's: SPONSOR_ID is 7012 here but 5812 after setPointerServerProduction.
	 */
	public static String SPONSOR_ID = "7012";
	public static String CATGRP = "1090";
	public static String NOTIFICATION_ID = "YOUR_GCM_SENDER_ID";
	public static String GA_TRACKING_ID = "YOUR_GA_TRACKING_ID";
	public static String CAT_REWARD = "1509";
	public static String CAT_EVENT = "1510";
	public static String CAT_NEWS = "900592";
	public static String API_URL_BUZZEBEES = "https://api.rewards-platform.example/";
	public static String API_URL_BZBS_BLOB = "https://storage.rewards-platform.example/";
	public static String CONFIG_MENU = "menu_bzbs";
	public static boolean SHOW_LOGGER = false;
	public static String UriPlayStoreBuzzebees = "com.pelleren.beerlao";
	public static int ACCOUNT_USER = 0;
	public static String gPREF_FILE_NAME = "BuzzeBees_IsAutoLogin";
	public static String SPONSOR_PAGES = "";
    //CONSTANT
	public static final String PAGE_ID_BUZZEBEES = "343704115691620";
	public static final String APP_ID_FACEBOOK = "YOUR_FACEBOOK_APP_ID";
	public static final String APP_ID_INSTAGRAM = "YOUR_INSTAGRAM_APP_ID";
	public static final String API_URL_FACEBOOK = "https://graph.facebook.com/";
	public static boolean IS_SERVER_PRODUCTION = true;
	public static boolean IS_SERVER_BUZZEBEES_DOWN = false;
	//CONSTANT
	public static final int MAX_SIZE_FILE = 1;
	public static final String MARKETPLACE_TYPE_ALL = "all";
	public static final String MARKETPLACE_TYPE_FREE = "free_ads";
	public static final String MARKETPLACE_TYPE_DEAL = "deal";
	public static final String MARKETPLACE_TYPE_DRAW = "draw";
	//IMAGE-LOADER
	public static int WEB_IMAGE_CACHE_MEMORY = 0; //0=False, 1=True
	public static int WEB_IMAGE_RETRY_NUMBER = 0;
	public static int WEB_IMAGE_CONNECT_TIMEOUT = 5000; //5 seconds
	public static int WEB_IMAGE_READ_TIMEOUT = 10000; //10 seconds
	public static int WEB_IMAGE_SAMPLE_SIZE = 1; //1 means picture's size = picture's size on web
	public static int WEB_IMAGE_TEMP_STORAGE = 512; //MB = Size of temp storage
	public static int WEB_IMAGE_SAVE_QUALITY = 60; //60% of original picture
	//WALL : HOLDER-ITEM
	public static int WALL_IMAGE_FADEIN = 0;
	//FRAGMENT : IMAGE-LOADER 
	public static int WALL_MEM_CACHE_SIZE = 25; //MB = Max size of memory cache of image loader
	public static int WALL_DISK_CACHE_SIZE = 50; //MB = Max size of disk cache of image loader
	//FRAGMENT :
	public static long wall_last_created_time = 0;
	public static boolean MODE_DEBUG_MEM = false;
	public static boolean MODE_IMAGE_ROUNDED = true;
	public static boolean WALL_DATA_CHANGED = false;
	public static int gIntDifferenceInXMoreThanInY = 30;
	public static boolean gIsAnimatingPoints = false;
	public static boolean gIsShowNotification = false;
	public static int gNotification_Number = 0;
	public static boolean gIsAnimatingBadgeAlert = false;
	public static String gLastUpdate = "";
	public static String allow_use;
	public static String has_new_version;

    //FONT TYPE
	public static final String FONTS_DEFAULT = "fonts/kit55p.ttf";
	public static final String FONTS_DEFAULT_HEADER = "fonts/DSNSKW_.TTF";
	public static final String FONTS_DEFAULT_LOGO = "fonts/HARLOWSI.TTF";
	
	//PERMISSIONS	
	private static String[] Permissons_Wall_Read = {"user_events", "read_stream", "user_status", "user_videos", "friends_status", "friends_videos", "user_photos", "user_actions:instapp", "friends_photos", "friends_actions:instapp"};
	private static String[] Permissons_Wall_Publish = {"publish_stream", "manage_pages"};
	private static String[] Permissons_Friends_Read = {"user_groups", "user_likes"};
	private static String[] Permissons_Notification_Read = {"read_friendlists"};
	private static String[] Permissons_Notification_Publish = {"manage_notifications"};
	private static String[] Permissons_BzBs_Read = {"email"};

	/**
	 * Arrays.asList wraps each private array above in a fixed-size list: add or remove throws
	 * UnsupportedOperationException, and set writes through to the backing array.
	 */
	public static List<String> Permissons_Wall_Read_List = Arrays.asList(Permissons_Wall_Read);
	public static List<String> Permissons_Wall_Publish_List = Arrays.asList(Permissons_Wall_Publish);
	public static List<String> Permissons_Friends_Read_List = Arrays.asList(Permissons_Friends_Read);
	public static List<String> Permissons_Notification_Read_List = Arrays.asList(Permissons_Notification_Read);
	public static List<String> Permissons_Notification_Publish_List = Arrays.asList(Permissons_Notification_Publish);
	public static List<String> Permissons_BzBs_Read_List = Arrays.asList(Permissons_BzBs_Read);
	
	/**
	 * Every type except "WALL" is appended to its own file, unknown types included through the
	 * final else, so both "POINTS" and "FOO" reach disk; a null type throws NullPointerException
	 * from equals.
	 */
	public static void LOG(String type, String log) {

		if(type.equals("APP")) {
			SaveLogOnSD(type, log);
		}
		else if(type.equals("POINTS")) {
			SaveLogOnSD(type, log);
		}
		else if(type.equals("REDEEM")) {
			SaveLogOnSD(type, log);
		}
		else if(type.equals("WALL")) {
			//WALL logs are not saved
		}else{
			SaveLogOnSD(type, log);
		}
	}	

	public static void SaveLogOnSD(String sLogType, String sBody) {
	    try {
	        // Logs live at external storage/PATH_ROOT_BUZZEBEES/Logs/type.htm. The folder is
	        // created on first write; if that fails, the FileWriter constructor throws and the
	        // catch below only logs it.
	        File root = new File(Environment.getExternalStorageDirectory(), PATH_ROOT_BUZZEBEES + "/Logs");
	        if (!root.exists()) {
	            root.mkdirs();
	        }
	        File gpxfile = new File(root, sLogType + ".htm");
	        // The true flag opens the file for appending, so each call adds one line ending in
	        // "\r\n" rather than replacing the file.
	        FileWriter writer = new FileWriter(gpxfile, true);
	        try {
	            writer.append(sBody + "\r\n");
	            writer.flush();
	        } finally {
	            writer.close();
	        }
	    } catch(IOException e) {
	        Log.i("MyLog", "(IOException|generateNoteOnSD):" + e.getMessage());
	    } catch (Exception e) {
	        Log.i("MyLog", "(Exception|generateNoteOnSD):" + e.getMessage());
	    }
	}	
	
	public static void ClearLogOnSD(String sLogType) {
		try {
		    File root = new File(Environment.getExternalStorageDirectory(), PATH_ROOT_BUZZEBEES + "/Logs");
		    if (!root.exists()) {
		        root.mkdirs();
		    }
		    File gpxfile = new File(root, sLogType + ".htm");
		    // Without the append flag the writer cuts the file to zero length, creating it if
		    // absent; that is how this empties a log.
		    FileWriter writer = new FileWriter(gpxfile);
		    writer.write("");
		    writer.flush();
		    writer.close();
		} catch(IOException e) {
		    Log.i("MyLog", "(IOException|generateNoteOnSD):" + e.getMessage());
		} catch (Exception e) {
			Log.i("MyLog", "(Exception|generateNoteOnSD):" + e.getMessage());
		}
	}	

	/**
	 * Reads the file written by SaveLogOnSD line by line. readLine drops the "\r\n" endings and
	 * each line is re-ended with '\n', so logging "a" then "b" returns "a\nb\n".
	 */
	public static String ReadLogOnSD(String sLogType){
		  File sdcard = Environment.getExternalStorageDirectory();
		  File file = new File(sdcard,PATH_ROOT_BUZZEBEES + "/Logs/" + sLogType + ".htm");
		  StringBuilder text = new StringBuilder();

		  try {
		      BufferedReader br = new BufferedReader(new FileReader(file));
		      try {
		          String line;

		          while ((line = br.readLine()) != null) {
		              text.append(line);
		              text.append('\n');
		          }
		      } finally {
		          br.close();
		      }
		  }
		  catch (IOException e) {
		  }
		  return text.toString();
		}
	
	/**
	 * Copies the current URL fields and the values stored through UserLogin into the library. It
	 * reads the URL fields at call time, so any setPointerServer call made afterwards does not
	 * reach LibConst.
	 */
	public static void InitialLibBuzzebeesConfig(Context appContext){
		LibConst.API_URL_BUZZEBEES = API_URL_BUZZEBEES;
		LibConst.API_URL_BZBS_BLOB = API_URL_BZBS_BLOB;
		LibUserLogin.SetAppId(appContext, APP_ID_FACEBOOK);
		LibUserLogin.SetTokenBuzzeBees(appContext, UserLogin.GetTokenBuzzeBees(appContext));
		LibUserLogin.SetTokenFacebook(appContext, UserLogin.GetTokenFacebook(appContext));
		LibUserLogin.SetUserId(appContext, UserLogin.GetUserId(appContext));
		LibUserLogin.SetFacebookUID(appContext, UserLogin.GetFacebookUID(appContext));
		LibUserLogin.SetFacebookName(appContext, UserLogin.GetFacebookName(appContext));
		LibUserLogin.SetPoints(appContext, UserLogin.GetPoints(appContext));
		LibUserLogin.SetLocale(appContext, UserLogin.GetLocale(appContext));
		// These two market options are always switched off here instead of being read from
		// UserLogin, unlike the basket flag below.
		LibUserLogin.SetIsShowConditionInMarket(appContext, false); 
		LibUserLogin.SetIsShowUseDialogInMarket(appContext, false); 
		LibUserLogin.SetIsShowShoppingBasket(appContext, UserLogin.GetIsShowShoppingBasket(appContext)); 
	}
	


	//****************************************************************
	public static void setPointerServerProduction(){
		
		// The three setPointerServer methods write the same fields, so only the last one called
		// takes effect; the new URLs reach the library only through a later
		// InitialLibBuzzebeesConfig call.
		NOTIFICATION_ID = "YOUR_GCM_SENDER_ID_PRODUCTION";
		GA_TRACKING_ID = "YOUR_GA_TRACKING_ID";
		
		CATGRP = "1090";
		CAT_REWARD = "900594";
		CAT_EVENT = "900593";
		CAT_NEWS = "900592";
		SPONSOR_ID = "5812";
		API_URL_BUZZEBEES = "https://api.rewards-platform.example/"; //Server Production
		API_URL_BZBS_BLOB = "https://storage.rewards-platform.example/"; //Server Production
		CONFIG_MENU = "menu_bzbs";
		
	}
	
	/**
	 * Differs from production in the notification and tracking ids, SPONSOR_ID 104439 and the stg-
	 * API and storage URLs; the category ids stay the same.
	 */
	public static void setPointerServerStagingTest(){
		
		NOTIFICATION_ID = "YOUR_GCM_SENDER_ID_STAGING";
		GA_TRACKING_ID = "YOUR_GA_TRACKING_ID_STAGING"; //Google Analytics
		
		CATGRP = "1090"; //Campaign Category
		CAT_REWARD = "900594"; //Campaign Category : Reward
		CAT_EVENT = "900593"; //Campaign Category : Event
		CAT_NEWS = "900592"; //Campaign Category : News
		SPONSOR_ID = "104439";
		API_URL_BUZZEBEES = "https://stg-api.rewards-platform.example/"; // Server Staging
		API_URL_BZBS_BLOB = "https://stg-storage.rewards-platform.example/"; // Server Staging
		CONFIG_MENU = "menu_bzbs";

		
	}
	
	/**
	 * Points API calls at the dev host but keeps the staging storage URL, so blob requests and API
	 * requests go to different servers.
	 */
	public static void setPointerServerStagingDev(){
		
		NOTIFICATION_ID = "YOUR_GCM_SENDER_ID_STAGING";
		GA_TRACKING_ID = "YOUR_GA_TRACKING_ID_STAGING"; //Google Analytics

		CATGRP = "1090"; //Campaign Category
		CAT_REWARD = "900594"; //Campaign Category : Reward
		CAT_EVENT = "900593"; //Campaign Category : Event
		CAT_NEWS = "900592"; //Campaign Category : News
		SPONSOR_ID = "104439";
		
		API_URL_BUZZEBEES = "https://dev.rewards-platform.example/"; //Server Dev
		API_URL_BZBS_BLOB = "https://stg-storage.rewards-platform.example/"; //Server Staging
		CONFIG_MENU = "menu_bzbs";
		
	}
}
