/*
 * Central app-wide configuration: static constants for the app name, fonts, API base URLs and
 * tracking ids, a few mutable static settings and globals, and two helpers. One maps a category id
 * string to a display color; the other picks a cache directory path depending on external storage
 * state.
 */
package com.pelleren.lib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;

public class LibConst {
	/**
	 * Mutable static shared by the whole process; nothing in this class assigns it, so it reads
	 * null until some caller sets it.
	 */
	public static Activity M_ACTIVITY;

	/* Application */
	public static final String				APP_NAME						= "GalaxyReward";

	/* CONFIG */
	public static final boolean				IS_DISPLAY_LOG					= false;
	public static final int					MAX_SIZE_FILE					= 1;
	/**
	 * Non-final, so any code can change this value at runtime and every later reader sees the new
	 * value.
	 */
	public static String					SPONSOR_ID						= "5248";
	public static double					FONTS_DEFAULT_SCALE				= 0.85;			// lower
	// =
	// smaller
	public static String					PACKAGE_PARENT					= "com.samsung.th.galaxyappcenter";
	public static boolean					CAN_BUY_POINT					= false;
	public static final String				APP_ID_FACEBOOK					= "YOUR_FACEBOOK_APP_ID";
	public static final String				FONTS_DEFAULT					= "fonts/kit55p.ttf";
	public static final String				FONTS_DEFAULT_LOGO				= "fonts/HARLOWSI.TTF";
	public static final String				FONTS_DEFAULT_HEADER			= "fonts/DSNSKW_.TTF";
	public static String					API_URL_BUZZEBEES				= "https://api.rewards-service.example/";
	public static String					API_URL_BZBS_BLOB				= "http://media-store.example/";
	public static String					DASHBOARD_KEY					= "";
	public static String					AUTH_BUZZEBEES_PREFIX			= "android";
	public static String					UriPlayStoreBuzzebees			= "ic.buzzebees";
	public static String					UriPlayStoreSamsung				= "ic.galaxysocialplus";

	/* Google Analytic */
	public static final String				GA_TRACKING_ID					= "YOUR_GA_TRACKING_ID";

	/**
	 * Returns rgb(222, 89, 44) for null and for any id other than the six listed strings. Matching
	 * uses equals, so ids must match exactly: "900329 " with a trailing space falls back to the
	 * default.
	 */
	public static int GET_COLOR_CAT(String pStrCatID) {
		int color = Color.rgb(222, 89, 44);
		if (pStrCatID != null) {

			if (pStrCatID.equals("900329")) {
				color = Color.rgb(216, 0, 127);
			} else if (pStrCatID.equals("900328")) {
				color = Color.rgb(0, 153, 220);
			} else if (pStrCatID.equals("900331")) {
				color = Color.rgb(254, 174, 13);
			} else if (pStrCatID.equals("900330")) {
				color = Color.rgb(107, 144, 67);
			} else if (pStrCatID.equals("900332")) {
				color = Color.rgb(78, 50, 38);
			} else if (pStrCatID.equals("900333")) {
				color = Color.rgb(61, 70, 77);
			} else {
				color = Color.rgb(222, 89, 44);
			}
		}
		return color;
	}

	/**
	 * Because isExternalStorageRemovable returns true, the choice rests only on mount state.
	 * Unmounted storage yields the internal cache dir; mounted storage yields the hand-built
	 * external per-package cache path.
	 */
	public static String ANDROID_DATA_PATH(Context pCtx) {
		return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && isExternalStorageRemovable() ? pCtx.getCacheDir().getPath() : getExternalCacheDir(pCtx).getPath();
	}

	@TargetApi (value = 9)
	public static boolean isExternalStorageRemovable() {
		return true;
	}

	@TargetApi (value = 8)
	public static File getExternalCacheDir(Context pCtx) {
		// For package com.example this gives <storage root>/Android/data/com.example/cache/; the
		// directory is not created here.
		String sPath = "/Android/data/" + pCtx.getPackageName() + "/cache/";
		return new File(Environment.getExternalStorageDirectory().getPath() + sPath);
	}

	// Variable
	public static Context		APP_CONTEXT;
}
