/*
 * Sends like and unlike requests taken from intents and broadcasts each outcome. onHandleIntent
 * reads the action, URL, content and id extras and posts the request to a Handler, which calls
 * BuzzbeesRestClient with a ProcessActionLikeListener holding those values. The listener reads
 * points, badges and a new rank from the reply, shows the badges and stores the rank.
 * publishResults then broadcasts the result, action, content, id and points.
 */
package com.pelleren.beerlao.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.bean.BadgeAlert;
import com.pelleren.beerlao.http.BuzzbeesRestClient;
import com.pelleren.beerlao.util.AnimationBadge;
import com.pelleren.beerlao.util.JsonUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeService extends IntentService {

	private Handler mHandler;
	private final static String LOGCAT = "LikeService";
	public final static String ACTION = "action";
	public final static String POINTS = "points";
	public final static String CONTENT = "content";
	public final static String ID = "id";
	public final static String URL = "url";
	public final static String RESULT = "result";
	public final static String NOTIFICATION = "com.pelleren.beerlao.service.receiver";

	public LikeService() {
		super("LikeService");
		
		// Built in the constructor, so it posts to the looper of the thread that creates the
		// service, which is the main thread for Android services; onHandleIntent only queues the
		// request there and returns without waiting for the reply.
		mHandler = new Handler();
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		final String paramAction  	= intent.getStringExtra(ACTION);
		final String paramURL  		= intent.getStringExtra(URL);
		final String paramContent  	= intent.getStringExtra(CONTENT);
		final String paramID 		= intent.getStringExtra(ID);

		mHandler.post(new Runnable() {
			@Override
			public void run() {

				// Compared in lower case, so UNLIKE also sends a DELETE; any other action value is
				// sent as a POST with no parameters.
				if(paramAction.toLowerCase().equals("unlike")){
					Log.i(LOGCAT, "UnLike:" + stripQuery(paramURL));
					BuzzbeesRestClient.delete(paramURL, new ProcessActionLikeListener(paramAction, paramContent, paramID));
				} else {
					Log.i(LOGCAT, "Like:" + stripQuery(paramURL));
					BuzzbeesRestClient.post(paramURL, null, new ProcessActionLikeListener(paramAction, paramContent, paramID));
				}
			}
		});
	}

	// Drops the query string (which carries the token) before logging
	private static String stripQuery(String url) {
		if (url == null) {
			return null;
		}
		// For api/campaign/7/likes?token=t the log gets api/campaign/7/likes; a URL without a
		// question mark is logged whole.
		int index = url.indexOf('?');
		return index < 0 ? url : url.substring(0, index);
	}
	
	/**
	 * result is -1, the value of Activity.RESULT_OK, after an HTTP 200 and 0 otherwise; receivers
	 * must register for the NOTIFICATION action to get it.
	 */
	private void publishResults(int result, String action, String content, String id, int points) {
		Log.i(LOGCAT, "(publishResults)|RESULT:"+result+", ACTION:"+action+", CONTENT="+content+", ID="+id+", POINTS="+points);
		Intent intent = new Intent(NOTIFICATION);
		intent.putExtra(RESULT, result);
		intent.putExtra(ACTION, action);
		intent.putExtra(CONTENT, content);
		intent.putExtra(ID, id);
		intent.putExtra(POINTS, points);
    	sendBroadcast(intent);
	}

	public class ProcessActionLikeListener extends AsyncHttpResponseHandler {
		
		private String gAction;
		private String gContent;
		private String gID;
		
		public ProcessActionLikeListener(String action, String content, String id) {
			this.gAction	= action;
			this.gContent	= content;
			this.gID		= id;
		}
		
		@Override
		public void onSuccess(int response_code, Header[] headers, byte[] responseBody) {
			// A null body becomes "", which the JSONObject constructor below rejects, so a 200
			// with no body still broadcasts -1 with points 0.
			String response = "";
			if (responseBody != null)
				response = new String(responseBody);
			
			String response_text = response;
			
			Log.i(LOGCAT,"(ProcessActionLikeListener|onComplete)response={"+response_code+"}:"+response_text);
			
			if(response_code == 200){
				int points = 0;
				try {

					JSONObject jsonRoot = new JSONObject(response_text);
					JSONObject json_buzzebees = jsonRoot.getJSONObject("buzzebees");

					// Points, badges and rank each sit in their own try, so a missing one is
					// logged and the others are still read; only an unparsable body or a missing
					// buzzebees object reaches the outer catch.
					try{
						points = JsonUtil.getInt(json_buzzebees, "points");
					}catch (Exception e){ Log.i(LOGCAT,"Not have {points}:"+e.getMessage()); }

					try{
						JSONArray json_badges = json_buzzebees.getJSONArray("badges");
						for (int i = 0; i < json_badges.length(); i++) {
							BadgeAlert badge = new BadgeAlert(json_badges.getJSONObject(i));
							AnimationBadge.showToastBadge(badge, mHandler, getApplicationContext());
						}
					}catch (Exception e){ Log.i(LOGCAT,"Not have {badges}:"+e.getMessage()); }

					try{
						JSONObject json_user_rank = json_buzzebees.getJSONObject("new_user_rank");
						String rank = JsonUtil.getString(json_user_rank, "rank");
						UserLogin.SetRank(getApplicationContext(), rank);
					}catch (Exception e){ Log.i(LOGCAT,"Not have {new_user_rank}:"+e.getMessage()); }


				} catch (JSONException e) {
					Log.e(LOGCAT, "(JSONException|ProcessActionLikeListener|onComplete):" +e.getMessage());
				}
				publishResults(-1, gAction, gContent, gID, points);
			}else{
				publishResults(0, gAction, gContent, gID, 0);
			}
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
			// Failures reuse onSuccess, so a non-200 status such as 500 broadcasts result 0 with
			// points 0, and the Throwable is not used.
			onSuccess(statusCode, headers, bytes);
		}
	}
}
