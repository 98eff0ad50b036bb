package com.pelleren.beerlao.util.async;

import android.util.Log;

import com.pelleren.beerlao.bean.BadgeAlert;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reports the progress of the queued posts that PostAsyncUtil sends. They run off the main thread
 * and no screen follows them, so each step is written to the log.
 */
public class PostEvents {
    private static final String TAG = "PostEvents";

    public static void onPostBegin() {
        Log.i(TAG, "post begin");
    }

    public static void onPostSuccess(String message, int points, ArrayList<BadgeAlert> badgeAlerts) {
        Log.i(TAG, "post success: points=" + points + ", badges=" + badgeAlerts.size() + " " + message);
    }

    public static void onPostSuccessReview(JSONObject response, int points, ArrayList<BadgeAlert> badgeAlerts) {
        Log.i(TAG, "review post success: points=" + points + ", badges=" + badgeAlerts.size() + " " + response);
    }

    public static void onPostError(String message, Throwable error) {
        Log.e(TAG, "post error: " + message, error);
    }
}
