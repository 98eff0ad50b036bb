/*
 * Keeps the signed-in user's session, profile data and per-device settings in two private
 * SharedPreferences files, one named by PREF_KEY_USERLOGIN and one by PREF_KEY_USERDEVICE. Static
 * getter and setter pairs each open the file, then either read one key with a default or write one
 * key and commit synchronously. A few methods derive values from stored ones: the admin check, the
 * profile picture URL, the reordered buy-point token, the clamped unread count and the appended
 * notification list. Logout first builds the server logout request from the stored token, then
 * clears caches, the badge, notifications and the Facebook session, and only then wipes the login
 * file. The device file is never cleared here, so its flags outlive a logout.
 */
package com.pelleren.beerlao;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.helper.LocalFileHelper;
import com.pelleren.beerlao.util.AppIconNotiUtil;
import com.pelleren.beerlao.util.DeviceHelper;
import com.pelleren.beerlao.util.NotificationBarUtil;
import com.facebook.login.LoginManager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

/**
 * Every member is static and there is no instance state, so each call fetches the
 * SharedPreferences object again from the Context it is given, and any Context of this app sees
 * the same data.
 */
public class UserLogin {
	

	/**
	 * Wraps the stored Facebook UID in braces and looks for that text anywhere in ID_ADMIN. The
	 * braces force a match on a whole listed id. For example, the UID 10000000000001 is a prefix
	 * of the listed 100000000000001, but the search text {10000000000001} would need a closing
	 * brace where the list has a digit, so the check returns false. The parenthesised labels never
	 * match because the search text starts with an opening brace.
	 */
	public static boolean IS_ADMIN(Context appContext){
		if(ID_ADMIN.contains("{"+UserLogin.GetFacebookUID(appContext)+"}")){
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * Builds the BuzzeBees profile picture URL from API_URL_BUZZEBEES, a path segment made from
	 * today's date, and the stored BuzzeBees token as the token query parameter.
	 */
	public static String GetProfileImage(Context appContext){
    	Date date = new Date();
    	// Per java.util.Date, getDate() is the day of the month (1–31), getMonth() is zero-based
    	// (0–11), and getYear() counts years since 1900. The segment therefore changes from one
    	// day to the next, so the URL changes too.
    	String current_date = date.getDate()+"-"+date.getMonth()+"-"+date.getYear();
		// The token is read at call time and appended as stored, with no URL encoding. A URL built
		// before a token change or a logout therefore keeps the old token.
		return AppSetting.API_URL_BUZZEBEES + "api/profile/me/picture/"+current_date + "?token=" + UserLogin.GetTokenBuzzeBees(appContext);
    }
	
	
	/**
	 * Stores the Facebook access token in the login file under TokenFacebook. commit() writes
	 * synchronously and returns whether the write reached storage, and each Set method in this
	 * class passes that result back to its caller.
	 */
	public static boolean SetTokenFacebook(Context appContext, String access_token){
		
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("TokenFacebook", access_token);
	    return editor.commit();
	}
	
	/**
	 * Returns the empty default until SetTokenFacebook has stored a value, and again after a
	 * logout has cleared the login file.
	 */
	public static String GetTokenFacebook(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("TokenFacebook", "");
	}
	
	/**
	 * The BuzzeBees token is the value that CheckSessionBuzzeBees, callLogout, GetProfileImage and
	 * GetTokenBuzzeBeesForBuyPoint all read, so clearing the login file ends all of them at once.
	 */
	public static String GetTokenBuzzeBees(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("TokenBuzzeBees", "");
	}
	
	/**
	 * Overwrites any earlier token. From then on, CheckSessionBuzzeBees reports a valid session if
	 * the stored string is non-empty.
	 */
	public static boolean SetTokenBuzzeBees(Context appContext, String token){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("TokenBuzzeBees", token);
	    return editor.commit();
	}
	
	/**
	 * Locale lives in the login file, so a logout removes it together with the session, unlike the
	 * flags kept in the device file.
	 */
	public static String GetLocale(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("Locale", "");
	}
	
	public static boolean SetLocale(Context appContext, String locale){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("Locale", locale);
	    return editor.commit();
	}
	
	/**
	 * IsTerms is kept in the device file, which ClearPreferencesFromCurrentBuzzeBeesToken does not
	 * touch, so terms acceptance survives a logout. It reads false until set.
	 */
	public static boolean GetIsTerms(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERDEVICE, Context.MODE_PRIVATE);
		return savedSession.getBoolean("IsTerms", false);
	}
	
	public static boolean SetIsTerms(Context appContext, boolean is_terms){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERDEVICE, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putBoolean("IsTerms", is_terms);
	    return editor.commit();
	}
	
	/**
	 * Also kept in the device file with a false default, so the intro flag keeps its value across
	 * logouts.
	 */
	public static boolean GetIsPlayingIntro(Context appContext) {
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERDEVICE, Context.MODE_PRIVATE);
		return savedSession.getBoolean("IsPlayingIntro", false);
	}

	public static boolean SetIsPlayingIntro(Context appContext, boolean is_playing_intro) {
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERDEVICE, Context.MODE_PRIVATE);
		Editor editor = savedSession.edit();
		editor.putBoolean("IsPlayingIntro", is_playing_intro);
		return editor.commit();
	}
	
	public static boolean Get_july_2013_breaking_changes(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getBoolean("july_2013_breaking_changes", false);
	}
	
	public static boolean Set_july_2013_breaking_changes(Context appContext, boolean is_enable){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putBoolean("july_2013_breaking_changes", is_enable);
	    return editor.commit();
	}
	
	/**
	 * Stored in the login file with a false default, so after a logout it reads false again until
	 * set.
	 */
	public static boolean GetIsAllowUse(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getBoolean("IsAllowUse", false);
	}
	
	public static boolean SetIsAllowUse(Context appContext, boolean is_allow_use){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putBoolean("IsAllowUse", is_allow_use);
	    return editor.commit();
	}
	
	
	/**
	 * Read with a false default from the login file; a logout resets it along with the rest of
	 * that file.
	 */
	public static boolean GetIsHasNewVersion(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getBoolean("IsHasNewVersion", false);
	}
	
	public static boolean SetIsHasNewVersion(Context appContext, boolean is_has_new_version){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putBoolean("IsHasNewVersion", is_has_new_version);
	    return editor.commit();
	}
	
	
	
	/**
	 * Stored in the login file, so once Logout has cleared that file this flag reads false again.
	 */
	public static boolean GetIsTokenNeedLogout(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getBoolean("IsTokenNeedLogout", false);
	}
	
	public static boolean SetIsTokenNeedLogout(Context appContext, boolean is_token_need_logout){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putBoolean("IsTokenNeedLogout", is_token_need_logout);
	    return editor.commit();
	}
	
	/**
	 * The mode is an int under the key ModeLoginInt. The getter returns 0 when nothing is stored,
	 * so a stored 0 cannot be told apart from an unset mode.
	 */
	public static int GetModeLogin(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getInt("ModeLoginInt", 0);
	}
	
	public static boolean SetModeLogin(Context appContext, int mode){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putInt("ModeLoginInt", mode);
	    return editor.commit();
	}
	
	/**
	 * Keyboard height sits in the device file with a default of 0, so a measured height persists
	 * across logouts.
	 */
	public static int GetKeyboardHeight(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERDEVICE, Context.MODE_PRIVATE);
		return savedSession.getInt("KeyboardHeight", 0);
	}
	
	public static boolean SetKeyboardHeight(Context appContext, int height){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERDEVICE, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putInt("KeyboardHeight", height);
	    return editor.commit();
	}
	
	/**
	 * Stored as free text. This class only saves and returns it and never interprets it.
	 */
	public static String Get_logic_facebook_photo_url(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("logic_facebook_photo_url", "");
	}
	
	public static boolean Set_logic_facebook_photo_url(Context appContext, String logic){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("logic_facebook_photo_url", logic);
	    return editor.commit();
	}
	
	public static String Get_logic_facebook_newsfeed(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("logic_facebook_newsfeed", "");
	}
	
	public static boolean Set_logic_facebook_newsfeed(Context appContext, String logic){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("logic_facebook_newsfeed", logic);
	    return editor.commit();
	}

	/**
	 * This is the UID that IS_ADMIN wraps in braces and searches for in ID_ADMIN.
	 */
	public static String GetFacebookUID(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("FacebookUID", "");
	}
	
	/**
	 * The UID saved here decides what IS_ADMIN returns on later calls, until it is replaced or a
	 * logout clears it.
	 */
	public static boolean SetFacebookUID(Context appContext, String uid){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("FacebookUID", uid);
	    return editor.commit();
	}
	
	public static String GetFacebookName(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("FacebookName", "");
	}
	
	/**
	 * Stored under AndroidID. callLogout sends this value as its mac_address parameter.
	 */
	public static boolean SetAndroidID(Context appContext, String android_id){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("AndroidID", android_id);
	    return editor.commit();
	}
	public static String GetAndroidID(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("AndroidID", "");
	}
	
	/**
	 * The parameter is named android_id, but the value goes under DeviceID, a separate key from
	 * the one SetAndroidID writes.
	 */
	public static boolean SetDeviceID(Context appContext, String android_id){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("DeviceID", android_id);
	    return editor.commit();
	}
	
	public static String GetDeviceID(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("DeviceID", "");
	}
	
	
	public static boolean SetFacebookName(Context appContext, String name){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("FacebookName", name);
	    return editor.commit();
	}
	
	public static String GetInstagramToken(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("InstagramToken", "");
	}
	
	/**
	 * Whatever string is passed as username is written under InstagramToken.
	 */
	public static boolean SetInstagramToken(Context appContext, String username){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("InstagramToken", username);
	    return editor.commit();
	}
	
	public static String GetInstagramUserID(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("InstagramUserID", "");
	}
	
	/**
	 * Despite the parameter name, the value is stored as the Instagram user id under
	 * InstagramUserID.
	 */
	public static boolean SetInstagramUserID(Context appContext, String username){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("InstagramUserID", username);
	    return editor.commit();
	}
	
	
	public static String GetInstagramUserName(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("InstagramUserName", "");
	}
	
	public static boolean SetInstagramUserName(Context appContext, String username){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("InstagramUserName", username);
	    return editor.commit();
	}
	
	public static String GetInstagramName(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("InstagramName", "");
	}
	
	/**
	 * The parameter named username is stored under InstagramName, a separate key from
	 * InstagramUserName.
	 */
	public static boolean SetInstagramName(Context appContext, String username){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("InstagramName", username);
	    return editor.commit();
	}
	
	public static String GetInstagramPicture(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("InstagramPicture", "");

	}
	
	public static boolean SetInstagramPicture(Context appContext, String profile_picture){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("InstagramPicture", profile_picture);
	    return editor.commit();
	}
	
	
	public static String GetName(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("Name", "");
	}
	
	/**
	 * The parameter is named FirstName, but the value is written under Name, not under the
	 * FirstName key that SetFirstName uses.
	 */
	public static boolean SetName(Context appContext, String FirstName){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("Name", FirstName);
	    return editor.commit();
	}
	
	public static String GetUserType(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("UserType", "");
	}
	
	public static boolean SetUserType(Context appContext, String UserType){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("UserType", UserType);
	    return editor.commit();
	}
	

	
	public static String GetDisplayName(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("DisplayName", "");
	}
	
	public static boolean SetDisplayName(Context appContext, String DisplayName){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("DisplayName", DisplayName);
	    return editor.commit();
	}
	
	
	
	public static String GetFirstName(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("FirstName", "");
	}
	
	public static boolean SetFirstName(Context appContext, String FirstName){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("FirstName", FirstName);
	    return editor.commit();
	}
	
	
	
	public static String GetLastName(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("LastName", "");
	}
	
	public static boolean SetLastName(Context appContext, String LastName){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("LastName", LastName);
	    return editor.commit();
	}
	
	
	public static String GetBirthday(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("Birthday", "");
	}
	
	public static boolean SetBirthday(Context appContext, String Birthday){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("Birthday", Birthday);
	    return editor.commit();
	}
	
	
	public static String GetGender(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("Gender", "");
	}
	
	public static boolean SetGender(Context appContext, String Gender){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("Gender", Gender);
	    return editor.commit();
	}
	
	
	/**
	 * Whitespace is trimmed only on read. SetAddress stores the text as given, so a saved value of
	 * "  abc  " comes back as "abc".
	 */
	public static String GetAddress(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("Address", "").trim();
	}
	
	public static boolean SetAddress(Context appContext, String address){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("Address", address);
	    return editor.commit();
	}

	/**
	 * Points are stored as a long with a default of 0 and must be written through SetPoints,
	 * because getLong reads only long values.
	 */
	public static long GetPoints(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getLong("Points", 0);
	}
	
	public static boolean SetPoints(Context appContext, long points){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putLong("Points", points);
	    return editor.commit();
	}
	
	
	public static String GetImageConfig(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("ImageConfig", "");
	}
	
	/**
	 * The parameter is named uid, but it holds whatever image configuration text the caller
	 * passes, stored under ImageConfig.
	 */
	public static boolean SetImageConfig(Context appContext, String uid){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("ImageConfig", uid);
	    return editor.commit();
	}
	
	public static String GetImageFooterConfig(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("ImageFooterConfig", "");
	}
	
	public static boolean SetImageFooterConfig(Context appContext, String uid){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("ImageFooterConfig", uid);
	    return editor.commit();
	}
	
	
	public static String GetRank(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("Rank", "");
	}
	
	public static boolean SetRank(Context appContext, String rank){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("Rank", rank);
	    return editor.commit();
	}
	
	
	
	
	/**
	 * The time is stored as a long with a default of 0, so 0 means no resume time has been
	 * recorded.
	 */
	public static long GetLastResumeTime(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getLong("LastResumeTime", 0);
	}
	
	public static boolean SetLastResumeTime(Context appContext, long pLastResumeTime){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putLong("LastResumeTime", pLastResumeTime);
	    return editor.commit();
	}
	
	public static long GetLastNotiTime(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getLong("LastNotiTime", 0);
	}
	
	/**
	 * The parameter is named pLastResumeTime, but the value is written under LastNotiTime and
	 * leaves LastResumeTime unchanged.
	 */
	public static boolean SetLastNotiTime(Context appContext, long pLastResumeTime){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putLong("LastNotiTime", pLastResumeTime);
	    return editor.commit();
	}
	
	/**
	 * callLogout reads this value and sends it as its device_token parameter.
	 */
	public static String GetGCM_ID(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("GCM_ID", "");
	}
	
	public static boolean SetGCM_ID(Context appContext, String gcm_id){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("GCM_ID", gcm_id);
	    return editor.commit();
	}
	
	
	
	
	
	/**
	 * The key is spelled canRedeem with a lower-case c. Readers and writers must use these methods
	 * to hit the same key.
	 */
	public static boolean GetCanRedeem(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getBoolean("canRedeem", false);
	}
	
	public static boolean SetCanRedeem(Context appContext, boolean canRedeem){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putBoolean("canRedeem", canRedeem);
	    return editor.commit();
	}
	
	public static String GetStickerOrder(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("sticker_order", "");
	}
	
	public static boolean SetStickerOrder(Context appContext, String sticker_order){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("sticker_order", sticker_order);
	    return editor.commit();
	}
	
	
	/**
	 * Unlike the other flags, this one defaults to true. Notifications count as on until false is
	 * stored, and a logout clears the file and brings the true default back.
	 */
	public static boolean GetIsNotificationOn(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getBoolean("IsNotificationOn", true);
	}
	
	public static boolean SetIsNotificationOn(Context appContext, boolean isOn){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putBoolean("IsNotificationOn", isOn);
	    return editor.commit();
	}
	
	
	/**
	 * Negative values are clamped to 0 on read as well as on write. Callers therefore get a count
	 * of 0 or more, even if something else placed a negative int under this key.
	 */
	public static int GetNotificationUnReadCount(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		int unreadcount = savedSession.getInt("NotificationUnReadCount", 0);
		if(unreadcount<0){
			return 0;
		}else{
			return  unreadcount;
		}
	}
	
	public static boolean SetNotificationUnReadCount(Context appContext, int count){
		
		// A decrement below zero, such as 0 minus 1 giving -1, is stored as 0. The count can only
		// be raised again from zero.
		if(count<0){
			count = 0;
		}
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putInt("NotificationUnReadCount", count);
	    return editor.commit();
	}
	
	
	/**
	 * Returns the whole joined list as one string. Callers split it on the same separator that
	 * SetNotificationListAppend inserts.
	 */
	public static String GetNotificationList(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("NotificationList", "");
	}
	
	/**
	 * This is a read-modify-write: it reads the current list, joins the new entry and writes back
	 * the whole string in one commit.
	 */
	public static boolean SetNotificationListAppend(Context appContext, String noti){
		String ori_noti = UserLogin.GetNotificationList(appContext);
		// The separator is added only when the list already has content, so the first entry is
		// stored bare. With a stored "a" and a new "b", the result is a%7Cb, since %7C is the
		// percent-encoded pipe character.
		if(ori_noti!=null&&!ori_noti.equals("")){
			noti = ori_noti + "%7C" + noti;
		}
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("NotificationList", noti);
	    return editor.commit();
	}
	
	
	
	public static String GetLastUpdateDevice(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("LastUpdateDevice", "");
	}
	
	public static boolean SetLastUpdateDevice(Context appContext, String data){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("LastUpdateDevice", data);
	    return editor.commit();
	}
	
	
	
	/**
	 * Returns 0 until setVersionCode has stored a value. The parameter of the setter is named
	 * mode, but it holds the version code.
	 */
	public static int getVersionCode(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getInt("version_code", 0);
	}
	
	public static boolean setVersionCode(Context appContext, int mode){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putInt("version_code", mode);
	    return editor.commit();
	}
	
	
	/**
	 * The key is userId with a lower-case first letter. The value is cleared with the rest of the
	 * login file on logout.
	 */
	public static String GetUserId(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("userId", "");
	}
	
	
	public static boolean SetUserId(Context appContext, String pStrUserId){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("userId", pStrUserId);
	    return editor.commit();
	}
	
	
	
	
	
	public static String GetPlayboyCampaignId(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getString("PlayboyCampaignId", "");
	}
	
	
	public static boolean SetPlayboyCampaignId(Context appContext, String pStrUserId){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putString("PlayboyCampaignId", pStrUserId);
	    return editor.commit();
	}
	
	
	
	
	
	
	/**
	 * Derives a second form of the BuzzeBees token. A token that starts with a dot loses the dot
	 * and has its last five characters moved to the front. Any other non-empty token is returned
	 * unchanged, and a missing or empty token returns the initial value of token_for_buy.
	 */
	public static String GetTokenBuzzeBeesForBuyPoint(Context appContext){
		String token = UserLogin.GetTokenBuzzeBees(appContext);
		
		String token_for_buy = "";
		
		if(token!=null && !token.equals("")){
			// All three substrings are cut before the dot test, so any non-empty token needs at
			// least six characters. With five characters, substring(1, 0) throws
			// StringIndexOutOfBoundsException, and with fewer the start index of the last-five cut
			// is negative.
			String token_1_digit_first = token.substring(0, 1);
			String token_5_digit_last = token.substring(token.length()-5, token.length());
			String token_cut_1_digit_and_5_digit_last = token.substring(1, token.length()-5);
			
			
			// Example: ".MIDDLEVWXYZ" has 12 characters, so the last five are "VWXYZ" (indexes 7
			// to 11) and the middle is "MIDDLE" (indexes 1 to 6). The result is "VWXYZMIDDLE".
			if(token_1_digit_first.equals(".")){
				token_for_buy = token_5_digit_last + token_cut_1_digit_and_5_digit_last;
			}else{
				token_for_buy = token;
			}
		}
		return token_for_buy;
	}
	

	
	
	/**
	 * A dialog flag read with a false default from the login file, so it resets on every logout.
	 */
	public static boolean GetIsshowDialogHasNewVersion(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getBoolean("IsshowDialogHasNewVersion", false);
	}
	
	public static boolean SetIsshowDialogHasNewVersion(Context appContext, boolean isShow){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putBoolean("IsshowDialogHasNewVersion", isShow);
	    return editor.commit();
	}
	
	public static boolean GetIsshowDialogAskPublishPermission(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getBoolean("IsshowDialogAskPublishPermission", false);
	}
	
	public static boolean SetIsshowDialogAskPublishPermission(Context appContext, boolean isShow){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putBoolean("IsshowDialogAskPublishPermission", isShow);
	    return editor.commit();
	}
	
	
	/**
	 * Stored in the login file with a false default, so the basket is off again after a logout
	 * clears the file.
	 */
	public static boolean GetIsShowShoppingBasket(Context appContext){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
		return savedSession.getBoolean("IsShowShoppingBasket", false);
	}
	
	public static boolean SetIsShowShoppingBasket(Context appContext, boolean is_show_shopping_basket){
		SharedPreferences savedSession = appContext.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.putBoolean("IsShowShoppingBasket", is_show_shopping_basket);
	    return editor.commit();
	}
	
	
	/**
	 * Treats the session as valid only when a Context is given and a non-empty BuzzeBees token is
	 * stored. No server call is made, so the result says only whether a token is present.
	 */
	public static boolean CheckSessionBuzzeBees(Context context){
		
		boolean is_session_valid = false;
		
    	// A null context returns false instead of throwing, so callers may pass a context that may
    	// be gone.
    	if(context!=null){
    		String token = UserLogin.GetTokenBuzzeBees(context);
    		if(token!=null && !token.equals(""))
    		{
    			is_session_valid = true;
    		}
    	}
    	
    	return is_session_valid;
		
	}
	
	/**
	 * Removes every key in the login file in one synchronous commit, including tokens, profile
	 * fields and counters, and ignores the commit result. The device file with IsTerms,
	 * IsPlayingIntro and KeyboardHeight is left as it is.
	 */
	public static void ClearPreferencesFromCurrentBuzzeBeesToken(Context context){
		SharedPreferences savedSession = context.getSharedPreferences(UserLogin.PREF_KEY_USERLOGIN, Context.MODE_PRIVATE);
	    Editor editor = savedSession.edit();
	    editor.clear();
	    editor.commit();
	}
	
	
	
	
	
	/**
	 * Runs the full sign-out in a fixed order. callLogout must run first, because it reads the
	 * BuzzeBees token to build the logout URL and the later
	 * ClearPreferencesFromCurrentBuzzeBeesToken call deletes that token. With the order reversed,
	 * callLogout would find no token and send nothing.
	 */
	public static void Logout(Activity _context, boolean is_start_flag){
		
		callLogout(_context);
		
		LocalFileHelper.clearPostAsyncFile();
		LocalFileHelper.clearCacheFile();
		
		// Any exception from the badge reset is swallowed, so a failure there cannot stop the
		// remaining logout steps.
		try{
			AppIconNotiUtil.setBadge(_context, 0);
		}catch(Exception ex){}
		
		// Ends the Facebook SDK login as well as the stored Facebook token, so a later sign-in
		// goes through Facebook again instead of reusing its session.
		LoginManager.getInstance().logOut();
		
		
        
        // cancelAll removes every notification this app has posted in the status bar, not only
        // those from this session.
        NotificationManager nMgr = (NotificationManager) _context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();
        
        NotificationBarUtil.ClearCurrentNotification(_context.getApplicationContext());
		// The wipe comes after every step that might still read stored values, such as the token
		// and the GCM id used by callLogout.
		ClearPreferencesFromCurrentBuzzeBeesToken(_context.getApplicationContext());
		
		// With is_start_flag set, SplashActivity starts in a new task and the old task is cleared,
		// so Back cannot return to screens of the signed-out user. Without the flag, navigation is
		// left to the caller.
		if(is_start_flag){
			Intent intent = new Intent(_context.getApplicationContext(), SplashActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			_context.startActivity(intent);
		}
		
	}
	
	
	
	
	
	
	
	/**
	 * Builds the BuzzeBees logout request, but only when a token is stored; with no token nothing
	 * is sent. The token goes in the URL query, and the device details go in the POST parameters.
	 */
	public static void callLogout(final Activity appContext){
        
    	String strTokenBuzzeBees = GetTokenBuzzeBees(appContext);
        
        if(strTokenBuzzeBees!=null && !strTokenBuzzeBees.equals(""))
        {
        	// The URL is built here from the token as it is now, so the preference wipe that
        	// Logout performs afterwards does not change it.
        	String url = AppSetting.API_URL_BUZZEBEES + "api/auth/logout?token=" + strTokenBuzzeBees;

        	RequestParams params = new RequestParams();
			/*
        	 *	uuid, platform, os, client_version, device_token, device_noti_enable, mac_address
        	 */
			DeviceHelper deviceHelper = new DeviceHelper(appContext);

			// device_uuid
			String device_id = deviceHelper.getDeviceId();
			// uuid comes from DeviceHelper at call time, not from the DeviceID key stored by
			// SetDeviceID.
			params.put("uuid", device_id);

			// Manufacturer and model are joined by one space.
			String platform = Build.MANUFACTURER + " " + Build.MODEL;
			params.put("platform", platform);

			// The os value is the literal "android " followed by the release string from
			// Build.VERSION.RELEASE.
			String AndroidVersion = android.os.Build.VERSION.RELEASE;
			params.put("os", "android " + AndroidVersion);

			// device_version
			String versionName = "";
			// If the package lookup fails, versionName stays empty and only a log line records it,
			// so client_version becomes just the prefix.
			try {
				PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
				versionName = pInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				Log.i("gift.logout", "Can't get versionName:" + e.getMessage());
			}

			// The prefix and the version are joined with no separator, so a version name of 2.1
			// gives android_beerlao2.1.
			params.put("client_version", "android_beerlao" + versionName);

			params.put("device_token", UserLogin.GetGCM_ID(appContext));
			// Always sent as the literal string false.
			params.put("device_noti_enable", "false");

			String android_id = UserLogin.GetAndroidID(appContext);
			// The mac_address field carries the stored Android ID, not a hardware address.
			params.put("mac_address", android_id);


			params.put("sponsorId", AppSetting.SPONSOR_ID);

			// the token is left out of the log
			Log.i("gift.logout", "logout=" + AppSetting.API_URL_BUZZEBEES + "api/auth/logout");

			// Neither callback changes any stored state, so the local sign-out that Logout
			// performs does not depend on the server's answer.
			new PostAsynctask(appContext, url, params, new PostAsynctask.CallbackPostMethod() {
        		
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						
						String bytesResponse = "";
						// new String(byte[]) decodes the body with the platform default charset,
						// and a null body is logged as an empty string.
						if(responseBody!=null){bytesResponse = new String(responseBody);}
						Log.d("LogOutAPI", "statusCode:= "+statusCode +":= "+bytesResponse);

					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						
						String bytesResponse = "";
						if(responseBody!=null){bytesResponse = new String(responseBody);}
						Log.d("LogOutAPI", "statusCode:= "+statusCode +":= "+bytesResponse);
					}
				}
        		);
        }
        
    }
	

	
	
	
	/**
	 * Names the device-level preferences file, which no method here clears. Every device accessor
	 * reads this static field at call time, so reassigning it would move all of them to another
	 * file.
	 */
	public static String PREF_KEY_USERDEVICE = "UserDevice";
	
	/**
	 * Names the login file that nearly every accessor uses and that
	 * ClearPreferencesFromCurrentBuzzeBeesToken wipes on logout.
	 */
	public static String PREF_KEY_USERLOGIN = "UserLogin";
	
	/**
	 * The list uses entries of the form (label){id}, separated by commas. IS_ADMIN searches only
	 * for the brace-wrapped id, so the labels and commas take no part in matching. A new admin
	 * needs a further entry whose id sits in braces exactly as GetFacebookUID returns it.
	 */
	public static String ID_ADMIN = "(Admin User 01)"+
									"{100000000000001},"+
									"(Admin User 02)"+
									"{100000000000002},"+
									"(Admin User 03)"+
									"{100000000000003},"+
									"(Admin User 04)"+
									"{100000000000004},"+
									"(Admin User 05)"+
									"{100000000000005},"+
									"(Admin User 06)"+
									"{100000000000006},"+
									"(Admin User 07)"+
									"{100000000000007},"+
									"(Admin User 08)"+
									"{100000000000008},"+
									"(Admin User 09)"+
									"{100000000000009},"+
									"(Admin User 10)"+
									"{100000000000010},"+
									"(Admin User 11)"+
									"{100000000000011},"+
									"(\ufffd\u787a\ufffd\u04b9 \ufffd\ufffd\ufffd){100000000000012},"+
									"(Admin User 13)"+
									"{100000000000013},"+
									"(Admin User 14)"+
									"{100000000000014},"+
									"(Admin User 15)"+
									"{100000000000015},"+
									"(Admin User 16)"+
									"{100000000000016},"+
									"(Admin User 17)"+
									"{100000000000017},"+
									"(Admin User 18)"+
									"{100000000000018},"+
									"(Admin User 19)"+
									"{100000000000019},"+
									"(Admin User 20)"+
									"{100000000000020},"+
									"(Admin User 21)"+
									"{100000000000021},"+
									"(Admin User 22)"+
									"{100000000000022},"+
									"(Admin User 23)" + 
									"{100000000000023}," +
									"(Admin User 24)" +
									"{100000000000024}," +
									"(Admin User 25)" +
									"{100000000000025}," +
									"(Admin User 26)" +
									"{100000000000026}," +
									"(Admin User 27)" +
									"{100000000000027}," +
									"(Admin User 28)" +
									"{100000000000028}," +
									"(Admin User 29)" +
									"{100000000000029}," +
									"(Admin User 30)" +
									"{100000000000030}";
	
	
}
