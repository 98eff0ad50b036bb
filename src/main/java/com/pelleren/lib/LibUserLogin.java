/*
 * Stores the signed-in user's session and profile values in SharedPreferences and derives a few
 * values from them. One tutorial flag lives in the file named by PREF_KEY_NOTCLEAR; every other
 * key lives in the file named by PREF_KEY_USERLOGIN. Each getter reads one key with a fixed
 * default, and each setter opens an editor, writes that key and returns the result of commit().
 * IS_ADMIN, IsHasAddress and GetTokenBuzzeBeesForBuyPoint build on the getters, while
 * GetProfileImage builds a URL from LibConst.
 */
package com.pelleren.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences.Editor;

import java.util.Date;

public class LibUserLogin {
	/**
	 * Both file names are mutable statics. Reassigning one redirects every later read and write,
	 * so values saved under the old name are no longer seen.
	 */
	public static String PREF_KEY_USERLOGIN      = "LibUserLogin";
	public static String PREF_KEY_NOTCLEAR       = "KeyNotClear";

	/**
	 * Each entry has the form (label){id}; IS_ADMIN matches only the brace-wrapped id.
	 */
	public static String ID_ADMIN = "(User A){100006407738570},(User B){100006291181618},(User C){1751247024}," +
	                                "(User D){1084857009},(User E){1495332876},(User F){682916828}," +
	                                "(User G){100001080248961},(User H){100000537824053},(User I){100000595721795},"+
	                                "(User J){100003939262095},(User K){100003763346702},(User L){1270290084},"+
	                                "(User M){100000457725713},(User N){100003907882009},"+
	                                "(User O){1073075453},(User P){100000205187418},"+
	                                "(User Q){100000458053838},(User R){713132344},(User S){552554091},"+
	                                "(User T){100004734994762},(User U){100003809100483},(User V){100004925317433},"+
	                                "(User W){534115150}";

	/**
	 * Wraps the stored UID in braces before searching, so it matches only a whole {id} entry,
	 * never a prefix or suffix of a longer id. An unset UID gives "{}", which matches no entry, so
	 * the result is false.
	 */
	public static boolean IS_ADMIN(Context pCtx) {
		boolean IsAdmin = false;
		if(ID_ADMIN.contains("{"+GetFacebookUID(pCtx)+"}")){
			IsAdmin = true;
		}
		return IsAdmin;
	}

	/**
	 * Reads the separate PREF_KEY_NOTCLEAR file and defaults to false when the flag was never
	 * written.
	 */
	public static boolean GetIsPlayMarketBzBsTutorial(Context pCtx) {
		return pCtx.getSharedPreferences(PREF_KEY_NOTCLEAR, Context.MODE_PRIVATE).getBoolean("IsPlayMarketBzBsTutorial", false);
	}

	public static boolean SetIsPlayMarketBzBsTutorial(Context pCtx, boolean pIsPlayMarketBzBsTutorial) {
		Editor PrefsEditor;
		// getSharedPreferences returns the same instance for the same name within a process, so
		// this editor writes to the file that GetIsPlayMarketBzBsTutorial reads.
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_NOTCLEAR, Context.MODE_PRIVATE).edit();
		PrefsEditor.putBoolean("IsPlayMarketBzBsTutorial", pIsPlayMarketBzBsTutorial);
		// commit() writes synchronously on the calling thread and returns false if the write
		// fails; every setter in this class returns that result.
		return PrefsEditor.commit();
	}

	////////////////////////////////////////////////////////////////////////////////
	// Get-Set LibUserLogin Function
	////////////////////////////////////////////////////////////////////////////////

	// StringMode Facebook 1, Device 2.
	public static String GetModeLogin(Context pCtx) {
		// Defaults to "1", the same value as LibEnum.ENUM_MODE_LOGIN_FACEBOOK, so a fresh install
		// reads as that mode.
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("ModeLoginString", "1");
	}

	public static boolean SetModeLogin(Context pCtx, String pModeLoginString) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("ModeLoginString", pModeLoginString);
		return PrefsEditor.commit();
	}

	public static String GetAppId(Context pCtx) {
		// Defaults to an empty string when no id has been saved.
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("AppId", "");
	}

	public static boolean SetAppId(Context pCtx, String pAppId) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("AppId", pAppId);
		return PrefsEditor.commit();
	}

	public static String GetUserId(Context pCtx) {
		// This key is spelled "userId" in lower camel case, unlike the other keys; the getter and
		// setter must keep the same spelling.
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("userId", "");
	}

	public static boolean SetUserId(Context pCtx, String pStrUserId) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("userId", pStrUserId);
		return PrefsEditor.commit();
	}

	public static String GetTokenBuzzeBees(Context pCtx) {
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("TokenBuzzeBees", "");
	}

	public static boolean SetTokenBuzzeBees(Context pCtx, String pTokenBuzzeBees) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("TokenBuzzeBees", pTokenBuzzeBees);
		return PrefsEditor.commit();
	}
	/**
	 * Needs a stored token of at least six characters, even when it does not start with a dot,
	 * because all three substrings are taken before the dot check. A shorter token, including the
	 * empty default, makes a substring call throw StringIndexOutOfBoundsException.
	 */
	public static String GetTokenBuzzeBeesForBuyPoint(Context pCtx) {
		String strToken              = GetTokenBuzzeBees(pCtx);
		String str1DigitFirst        = strToken.substring(0,1);
		String str5DigitLast         = strToken.substring(strToken.length()-5, strToken.length());
		String strCut1DigitAnd5Digit = strToken.substring(1,strToken.length()-5);
		// With a leading dot, the dot is dropped and the last five characters move to the front:
		// ".abc12345" becomes "12345abc". Any other token is returned unchanged.
		String strTokenNew           = (str1DigitFirst.equals("."))? str5DigitLast+strCut1DigitAnd5Digit :strToken;
		return  strTokenNew;
	}

	public static String GetTokenFacebook(Context pCtx) {
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("TokenFacebook", "");
	}

	public static boolean SetTokenFacebook(Context pCtx, String pTokenFacebook) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("TokenFacebook", pTokenFacebook);
		return PrefsEditor.commit();
	}
	public static String GetFacebookUID(Context pCtx) {
		// IS_ADMIN reads this value; the empty default means no UID is stored.
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("FacebookUID", "");
	}

	public static boolean SetFacebookUID(Context pCtx, String pFacebookUID) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("FacebookUID", pFacebookUID);
		return PrefsEditor.commit();
	}
	public static String GetFacebookName(Context pCtx) {
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("FacebookName", "");
	}

	public static boolean SetFacebookName(Context pCtx, String pFacebookName) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("FacebookName", pFacebookName);
		return PrefsEditor.commit();
	}
	public static String GetFirstName(Context pCtx) {
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("FirstName", "");
	}

	public static boolean SetFirstName(Context pCtx, String pFirstName) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("FirstName", pFirstName);
		return PrefsEditor.commit();
	}
	public static String GetLastName(Context pCtx) {
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("LastName", "");
	}

	public static boolean SetLastName(Context pCtx, String pLastName) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("LastName", pLastName);
		return PrefsEditor.commit();
	}
	public static String GetAddress(Context pCtx) {
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("Address", "");
	}

	public static boolean SetAddress(Context pCtx, String pAddress) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("Address", pAddress);
		return PrefsEditor.commit();
	}
	/** if user-profile was set location, return TRUE */
	public static boolean IsHasAddress(Context pCtx) {
		// GetAddress yields "" when nothing was saved, so an unsaved address also returns false
		// here.
		String strAddress = GetAddress(pCtx);
		return (strAddress!=null) && !strAddress.equals("");
	}
	public static String GetLocale(Context pCtx) {
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("Locale", "");
	}

	public static boolean SetLocale(Context pCtx, String pLocale) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("Locale", pLocale);
		return PrefsEditor.commit();
	}

	public static boolean Get_can_buy_point(Context pCtx) {
		// Kept in preferences and separate from the static LibConst.CAN_BUY_POINT; the two can
		// differ, though both start out false.
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getBoolean("can_buy_point", false);
	}

	public static boolean Set_can_buy_point(Context pCtx, boolean pCan_buy_point) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putBoolean("can_buy_point", pCan_buy_point);
		return PrefsEditor.commit();
	}

	public static long GetPoints(Context pCtx) {
		// Returns 0 both when nothing was saved and when 0 was saved, so callers cannot tell these
		// cases apart.
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getLong("Points", 0);
	}

	public static boolean SetPoints(Context pCtx, long pPoints) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putLong("Points", pPoints);
		return PrefsEditor.commit();
	}

	public static String GetGCM_ID(Context pCtx) {
		// Returns an empty string until an id has been stored.
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("GCM_ID", "");
	}

	public static boolean SetGCM_ID(Context pCtx, String pGCM_ID) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("GCM_ID", pGCM_ID);
		return PrefsEditor.commit();
	}

	public static boolean GetIsNotificationOn(Context pCtx) {
		// The only boolean here that defaults to true, so notifications count as on until they are
		// switched off.
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getBoolean("IsNotificationOn", true);
	}

	public static boolean SetIsNotificationOn(Context pCtx, boolean pIsNotificationOn) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putBoolean("IsNotificationOn", pIsNotificationOn);
		return PrefsEditor.commit();
	}
	public static boolean SetLastResumeTime(Context pCtx, long pLastResumeTime) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putLong("LastResumeTime", pLastResumeTime);
		return PrefsEditor.commit();
	}
	public static long GetLastResumeTime(Context pCtx) {
		// Returns 0 when no resume time has been stored.
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getLong("LastResumeTime", 0);
	}

	public static boolean Set_july_2013_breaking_changes(Context pCtx, boolean pIs_july_2013_breaking_changes) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putBoolean("july_2013_breaking_changes",  pIs_july_2013_breaking_changes);
		return PrefsEditor.commit();
	}

	public static String Get_logic_facebook_photo_url(Context pCtx) {
		// Returns an empty string until a URL has been stored.
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getString("logic_facebook_photo_url", "");
	}

	public static boolean Set_logic_facebook_photo_url(Context pCtx, String pLogic_facebook_photo_url) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putString("logic_facebook_photo_url",  pLogic_facebook_photo_url);
		return PrefsEditor.commit();
	}

	public static Boolean GetIsShowConditionInMarket(Context pCtx) {
		// Declared to return a boxed Boolean, but the value comes from getBoolean and is
		// autoboxed, so it is never null.
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getBoolean("IsShowConditionInMarket", false);
	}

	public static boolean SetIsShowConditionInMarket(Context pCtx, boolean pBoolean) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putBoolean("IsShowConditionInMarket", pBoolean);
		return PrefsEditor.commit();
	}
	public static Boolean GetIsShowUseDialogInMarket(Context pCtx) {
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getBoolean("IsShowUseDialogInMarket", false);
	}

	public static boolean SetIsShowUseDialogInMarket(Context pCtx, boolean pBoolean) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putBoolean("IsShowUseDialogInMarket", pBoolean);
		return PrefsEditor.commit();
	}
	public static boolean GetIsShowShoppingBasket(Context pCtx) {
		// Defaults to false, so the basket stays hidden until the flag is set.
		return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getBoolean("IsShowShoppingBasket", false);
	}

	public static boolean SetIsShowShoppingBasket(Context pCtx, boolean pIs_show_shopping_basket) {
		Editor PrefsEditor;
		PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
		PrefsEditor.putBoolean("IsShowShoppingBasket", pIs_show_shopping_basket);
		return PrefsEditor.commit();
	}

	public static String GetProfileImage(Context pCtx) {
        Date dt = new Date();
        // Builds a day stamp from Date fields: day of month, zero-based month and years since
        // 1900. Day 5, month index 2 and year value 124 give "5-2-124", so the returned URL
        // changes once per day.
        String DateString = dt.getDate()+"-"+dt.getMonth()+"-"+dt.getYear();
		// The URL is built only from LibConst.API_URL_BUZZEBEES and the day stamp; no stored
		// preference is read.
		return LibConst.API_URL_BUZZEBEES + "api/profile/me/picture/" + DateString;
	}

    public static int GetKeyboardHeight(Context pCtx) {
        // Returns 0 when no keyboard height has been stored.
        return pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).getInt("KeyboardHeight", 0);
    }
    public static boolean SetKeyboardHeight(Context pCtx, int pKeyboardHeight) {
        Editor PrefsEditor;
        PrefsEditor = pCtx.getSharedPreferences(PREF_KEY_USERLOGIN, Context.MODE_PRIVATE).edit();
        // putInt stores the height under the same "KeyboardHeight" key that GetKeyboardHeight
        // reads.
        PrefsEditor.putInt("KeyboardHeight", pKeyboardHeight);
        return PrefsEditor.commit();
    }
	////////////////////////////////////////////////////////////////////////////////
	// Logout Function
	////////////////////////////////////////////////////////////////////////////////
	public static void Logout(Activity pActivity) {
	}
}
