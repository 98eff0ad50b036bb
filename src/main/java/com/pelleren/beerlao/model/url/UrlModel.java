/*
 * Builds the request URLs for the app's server, each by appending a path and query template to
 * AppSetting.API_URL_BUZZEBEES. Templates hold {name} placeholders that Phrase fills from the
 * values put under the matching key constants, and commit() gives back the finished string that
 * each method returns. Most methods take tokens and ids from their callers. The four methods
 * taking an Activity instead read the stored user id, locale or token from UserLogin. The methods
 * keep no state and do not depend on each other, so they can be called in any order.
 */
package com.pelleren.beerlao.model.url;

import android.app.Activity;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.util.Phrase;

import java.util.Date;

public class UrlModel {
	/**
	 * Each key must equal the text inside the braces of a template, e.g. KEY_TOKEN fills {token};
	 * renaming either side without the other leaves the placeholder unmatched.
	 */
	private static final String KEY_CONFIG = "config";
	private static final String KEY_CATEGORY = "cate";
	private static final String KEY_DEVICE_APP_ID = "device_app_id";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_DATE = "date";
	private static final String KEY_ID = "id";
	private static final String KEY_SKIP = "skip";
	private static final String KEY_CAMPAIGN = "campaign";
	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_DEVICE_LOCALE = "device_locale";
	private static final String KEY_NOTIFICATION = "notification_id";
	private static final String KEY_APP_NAME = "app_name";


	// -------------------------------------------------
	// -----------------------BADGE---------------------
	// -------------------------------------------------
	public static String getUrlBadgeProfile(String userId, String tokenBuzz){
		// Both the user id and the token come from the caller as given, unlike the rank methods
		// below, which read theirs from UserLogin.
		String url = AppSetting.API_URL_BUZZEBEES+"api/profile/{user_id}/badges?token={token}";
					url = Phrase.init(url)
							.put(KEY_USER_ID, userId)
							.put(KEY_TOKEN, tokenBuzz)
							.commit();
		return url;
	}

	// -------------------------------------------------
	// -----------------------SCORE---------------------
	// -------------------------------------------------
	public static String getUrlHighScore(Activity mActivity){
		// device_app_id is filled with UserLogin.GetUserId, and the locale and token are also read
		// through the Activity at each call, so a URL built before login carries whatever those
		// getters return at that moment.
		String url = AppSetting.API_URL_BUZZEBEES+"api/rank/global?device_app_id={device_app_id}&device_locale={device_locale}&token={token}";
					url = Phrase.init(url)
							.put(KEY_DEVICE_APP_ID, UserLogin.GetUserId(mActivity))
							.put(KEY_DEVICE_LOCALE, UserLogin.GetLocale(mActivity))
							.put(KEY_TOKEN, UserLogin.GetTokenBuzzeBees(mActivity))
							.commit();
		return url;

	}

	public static String getUrlFriendScore(Activity mActivity){
		// Uses the same three stored values as the global rank; the friends flag, a skip of 0 and
		// an empty q parameter are fixed in the template, so this always asks for the first page.
		String url = AppSetting.API_URL_BUZZEBEES+"api/rank/friends?device_app_id={device_app_id}&device_locale={device_locale}&isBuzzeBeeFriends=true&%24skip=0&q&token={token}";
					url = Phrase.init(url)
							.put(KEY_DEVICE_APP_ID, UserLogin.GetUserId(mActivity))
							.put(KEY_DEVICE_LOCALE, UserLogin.GetLocale(mActivity))
							.put(KEY_TOKEN, UserLogin.GetTokenBuzzeBees(mActivity))
							.commit();
		return url;
	}

	public static String getUrlRankMe(Activity mActivity){
		String url = AppSetting.API_URL_BUZZEBEES+"api/rank/me?device_app_id={device_app_id}&device_locale={device_locale}&token={token}";
					url = Phrase.init(url)
							.put(KEY_DEVICE_APP_ID, UserLogin.GetUserId(mActivity))
							.put(KEY_DEVICE_LOCALE, UserLogin.GetLocale(mActivity))
							.put(KEY_TOKEN, UserLogin.GetTokenBuzzeBees(mActivity))
							.commit();
		return url;
	}

	public static String getUrlWinner(Activity mActivity){
		// Only the token is filled; no user id or locale is sent.
		String url = AppSetting.API_URL_BUZZEBEES+"api/rank/winners?token={token}";
					url = Phrase.init(url)
							.put(KEY_TOKEN, UserLogin.GetTokenBuzzeBees(mActivity))
							.commit();
		return url;
	}


	// -------------------------------------------------
	// -----------------------PROFILE-------------------
	// -------------------------------------------------
	public static String getUrlImageProfile(String id){
		Date date = new Date();
		// Date.getDate() is the day of the month (1-31), getMonth() counts from 0 and getYear()
		// counts from 1900. For 5 March this gives "5-2-" followed by the year minus
		// 1900. Each calendar day gives a different string, so the picture URL changes from
		// one day to the next.
		String mDate = date.getDate()+"-"+date.getMonth()+"-"+date.getYear();
		String url  = AppSetting.API_URL_BUZZEBEES+"api/profile/{id}/picture/{date}";
					url = Phrase.init(url)
							.put(KEY_ID, id)
							.put(KEY_DATE, mDate)
					.commit();
		return url;
	}

	// -------------------------------------------------
	// -----------------------BASKET--------------------
	// -------------------------------------------------
	public static String getUrlBasketToolbar(String TokenBuzzeBeesForBuyPoint){
		// Only the token is substituted; the return_url value and header=false are fixed text
		// passed to the payment page.
		String mURL = AppSetting.API_URL_BUZZEBEES+"payment/ShoppingCart.aspx?token={token}&return_url=bzbs_buy_return_url&header=false";
			   mURL = Phrase.init(mURL)
					.put(KEY_TOKEN, TokenBuzzeBeesForBuyPoint)
					.commit();
		return mURL;
	}

	// -------------------------------------------------
	// -----------------------NOTI----------------------
	// -------------------------------------------------
	public static String getUrlNotification(String token){
		String mURL = AppSetting.API_URL_BUZZEBEES+"api/noti?token={token}&format=json";
			   mURL = Phrase.init(mURL)
					.put(KEY_TOKEN, token)
					.commit();
		return mURL;
	}

	// -------------------------------------------------
	// ----------------------USER-----------------------
	// -------------------------------------------------
	public static String getUrlUser(String token){
		String mURL = AppSetting.API_URL_BUZZEBEES+"api/profile/me/user?token={token}";
				mURL = Phrase.init(mURL)
					.put(KEY_TOKEN, token)
					.commit();
		return mURL;
	}


	// -------------------------------------------------
	// --------------DASHBOARD BUZZEBEES----------------
	// -------------------------------------------------
	public static String getUrlDashboard(String appName) {
		// Only app_name is filled; noti_dashboard is always true.
		String mURL = AppSetting.API_URL_BUZZEBEES+"api/main/dashboard?&app_name={app_name}&noti_dashboard=true";
			   mURL = Phrase.init(mURL)
					.put(KEY_APP_NAME, appName)
					.commit();
		return mURL;
	}

	// -------------------------------------------------
	// ------------LOAD MARKETPLACE SERVER--------------
	// -------------------------------------------------
	public static String getUrlMarketPlaceList(String tokenBuzz, String appIdFacebook, String categoryId, String config, String skip){
		String mURL = AppSetting.API_URL_BUZZEBEES+"api/campaign?token={token}&device_app_id={device_app_id}";
		// A null categoryId throws here; an empty one leaves out the category filter, e.g.
		// categoryId "" with skip "20" ends the URL with
		// &device_app_id=<id>&byConfig=true&config=<config>&$skip=20.
		if (!categoryId.equals(""))
			   mURL += "&cat={cate}";
			   // Despite its indentation this line is outside the if, so config and skip are
			   // appended for every category value.
			   mURL += "&byConfig=true&config={config}&$skip={skip}";

			   mURL = Phrase.init(mURL)
					.put(KEY_TOKEN, tokenBuzz)
					.put(KEY_DEVICE_APP_ID, appIdFacebook)
					.put(KEY_CATEGORY, categoryId)
					.put(KEY_CONFIG, config)
					.put(KEY_SKIP, skip)
				.commit();
		return mURL;
	}

	public static String getUrlMarketPlaceMenu(String config, String appIdFacebook){
		// Unlike the list call, no token is sent; the menu is requested by config and
		// device_app_id only.
		String mURL = AppSetting.API_URL_BUZZEBEES+"api/campaigncat/menu?config={config}&device_app_id={device_app_id}";

			   mURL = Phrase.init(mURL)
							.put(KEY_CONFIG, config)
							.put(KEY_DEVICE_APP_ID, appIdFacebook)
					.commit();
		return mURL;
	}


	// -------------------------------------------------
	// ---------LOAD MARKETPLACE DETAIL SERVER----------
	// -------------------------------------------------
	public static String getUrlMarketPlaceDetail(String idCampaign, String token){
		// The campaign id becomes a path segment, while format=json and type=full are fixed.
		String mURL = AppSetting.API_URL_BUZZEBEES+"api/campaign/{campaign}?token={token}&format=json&type=full";

			   mURL = Phrase.init(mURL)
					.put(KEY_CAMPAIGN, idCampaign)
					.put(KEY_TOKEN, token)
					.commit();
		
		return mURL;
	}

	// -------------------------------------------------
	// ----------------LIKE MARKETPLACE-----------------
	// -------------------------------------------------
	public static String getUrlLikeMarketDetail(String idCampaign, String tokenBuzz){
		// Only the address is built here; nothing in it marks like or unlike, so that depends on
		// the HTTP method the request uses.
		String mURL = AppSetting.API_URL_BUZZEBEES+"api/campaign/{campaign}/likes?token={token}";

			   mURL = Phrase.init(mURL)
					.put(KEY_CAMPAIGN, idCampaign)
					.put(KEY_TOKEN, tokenBuzz)
					.commit();
		return mURL;
	}

	// -------------------------------------------------
	// --------------SHARED MARKETPLACE-----------------
	// -------------------------------------------------
	public static String getUrlShared(String tokenBuzz){
		String mURL = AppSetting.API_URL_BUZZEBEES+"api/facebook/dialog/feed?token={token}";

			   mURL = Phrase.init(mURL)
					.put(KEY_TOKEN, tokenBuzz)
				.commit();
		return mURL;
	}

	// -------------------------------------------------
	// ----------------READ NOTIFICATION----------------
	// -------------------------------------------------
	public static String getUrlRead(String notificationID, String tokenBuzz){
		// notificationID is placed into ids as given; format=json is fixed.
		String mURL = AppSetting.API_URL_BUZZEBEES+"api/noti/read?ids={notification_id}&token={token}&format=json";
		
			   mURL = Phrase.init(mURL)
						.put(KEY_NOTIFICATION, notificationID)
						.put(KEY_TOKEN, tokenBuzz)
					.commit();
		return mURL;
	}


}
