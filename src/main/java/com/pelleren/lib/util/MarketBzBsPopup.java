/*
 * Adds a popup layout on top of an activity's content and plays its animation on request. The
 * constructor inflates market_bzbs_popup into the activity's content view and keeps it hidden.
 * show makes it visible and passes its views to AnimationPopup.
 */
package com.pelleren.lib.util;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelleren.lib.R;

public class MarketBzBsPopup {
	private Activity mActivity;
	
	private View mContainer;
	private Handler mHandler;
	
	/**
	 * Must run on a thread with a Looper, normally the main thread, because init creates a Handler
	 * there and the inflate touches views.
	 */
	public MarketBzBsPopup(Activity activity){
		mActivity = activity;
		
		ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);

		// Inflating with a root attaches the layout to the content view and returns that root.
		// init therefore finds mbContainer by searching the whole content view.
		View v = activity.getLayoutInflater().inflate(R.layout.market_bzbs_popup, container);
		init(v);
	}
	private void init(View v){
		mContainer = v.findViewById(R.id.mbContainer);
		// Starts hidden, so the popup appears only after show.
		mContainer.setVisibility(View.GONE);
		mHandler = new Handler();
	}
	public void show(){
		mContainer.setVisibility(View.VISIBLE);
		playPopupMarketBzbs();
	}
	
	public void playPopupMarketBzbs(){
		// The views are looked up again on every call rather than cached.
		RelativeLayout 	layoutPopupWelcome	= (RelativeLayout) 	mContainer.findViewById(R.id.layoutPopupWelcome);
		ImageView 		imagePopupWelcome1 	= (ImageView) 		mContainer.findViewById(R.id.imagePopupWelcome1);
		ImageView 		imagePopupWelcome2 	= (ImageView) 		mContainer.findViewById(R.id.imagePopupWelcome2);
		LinearLayout 	layoutButton 		= (LinearLayout) 	mContainer.findViewById(R.id.layoutButton);
		RelativeLayout 	layoutBack 			= (RelativeLayout) 	mContainer.findViewById(R.id.layoutBack);
		RelativeLayout 	layoutNext 			= (RelativeLayout) 	mContainer.findViewById(R.id.layoutNext);
		ImageView 		imageBack 			= (ImageView) 		mContainer.findViewById(R.id.imageBack);
		ImageView 		imageNext 			= (ImageView) 		mContainer.findViewById(R.id.imageNext);
		TextView 		tvBack				= (TextView) 		mContainer.findViewById(R.id.tvBack);
		TextView 		tvNext				= (TextView) 		mContainer.findViewById(R.id.tvNext);
		
		AnimationPopup.playPopupMarketBzbs(2,mActivity	
				,layoutPopupWelcome
				,imagePopupWelcome1
				,imagePopupWelcome2
				,layoutButton
				,layoutBack
				,layoutNext
				,imageBack
				,imageNext,tvBack,tvNext);
	}
	
}
