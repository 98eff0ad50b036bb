/*
 * Groups a like icon, label, progress bar and layout with the CampaignReview they show, plus a
 * retry counter that starts at zero.
 */
package com.pelleren.lib.bean;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TagLikeCampaignReview {

	public ImageView imgLike;
	public TextView tvLike;
	public ProgressBar pbImgLike;
	public RelativeLayout layoutLike;
	public CampaignReview campaignReview;
	public int retry_count;
	
	public TagLikeCampaignReview()
	{
		retry_count = 0;
	}
	
}
