/*
 * Bundles a MarketReview with the views of its like control and a retry counter that starts at 0.
 * Unlike the JSON beans, it is not Serializable, since it holds Android views.
 */
package com.pelleren.beerlao.bean;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TagLikeMarketReview{

	public MarketReview marketReview;
	public ImageView imgLike;
	public RelativeLayout layoutLike;
	public TextView tvLike;
	public ProgressBar pbImgLike;
	public int retry_count = 0;
	
	public TagLikeMarketReview() {
	}
}
