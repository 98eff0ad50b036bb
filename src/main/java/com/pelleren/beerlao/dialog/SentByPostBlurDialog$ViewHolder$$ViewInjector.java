/*
 * Binds and clears the views of SentByPostBlurDialog.ViewHolder for ButterKnife. inject looks up
 * each view id in source through the finder, requires that it exists, and casts it to the type of
 * the matching holder field. reset sets every bound field back to null. The quoted strings name
 * the holder fields for the finder's error messages.
 */
package com.pelleren.beerlao.dialog;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

/**
 * The class name follows the pattern that ButterKnife.inject uses to find the injector for
 * ViewHolder.
 */
public class SentByPostBlurDialog$ViewHolder$$ViewInjector<T extends SentByPostBlurDialog.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is missing from source, and
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.imgCampaign, "field 'imgCampaign'");
    target.imgCampaign = finder.castView(view, R.id.imgCampaign, "field 'imgCampaign'");
    view = finder.findRequiredView(source, R.id.tvCampaignDesc, "field 'tvCampaignDesc'");
    target.tvCampaignDesc = finder.castView(view, R.id.tvCampaignDesc, "field 'tvCampaignDesc'");
    view = finder.findRequiredView(source, R.id.tvShowTimeRedeem, "field 'tvShowTimeRedeem'");
    target.tvShowTimeRedeem = finder.castView(view, R.id.tvShowTimeRedeem, "field 'tvShowTimeRedeem'");
    view = finder.findRequiredView(source, R.id.tvDraws1, "field 'tvDraws1'");
    target.tvDraws1 = finder.castView(view, R.id.tvDraws1, "field 'tvDraws1'");
    view = finder.findRequiredView(source, R.id.tvDraws2, "field 'tvDraws2'");
    target.tvDraws2 = finder.castView(view, R.id.tvDraws2, "field 'tvDraws2'");
    view = finder.findRequiredView(source, R.id.tvDraws3, "field 'tvDraws3'");
    target.tvDraws3 = finder.castView(view, R.id.tvDraws3, "field 'tvDraws3'");
    view = finder.findRequiredView(source, R.id.tvDraws4, "field 'tvDraws4'");
    target.tvDraws4 = finder.castView(view, R.id.tvDraws4, "field 'tvDraws4'");
    view = finder.findRequiredView(source, R.id.svCondition, "field 'svCondition'");
    target.svCondition = finder.castView(view, R.id.svCondition, "field 'svCondition'");
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btnClose, "field 'btnClose'");
    // The id layout_root feeds the field layoutRoot, so the message string names the field and not
    // the id.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.contentList, "field 'contentList'");
    target.contentList = finder.castView(view, R.id.contentList, "field 'contentList'");
  }

  /**
   * Nulls all eleven fields set by inject, dropping the holder's references to the views.
   */
  @Override public void reset(T target) {
    target.imgCampaign = null;
    target.tvCampaignDesc = null;
    target.tvShowTimeRedeem = null;
    target.tvDraws1 = null;
    target.tvDraws2 = null;
    target.tvDraws3 = null;
    target.tvDraws4 = null;
    target.svCondition = null;
    target.btnClose = null;
    target.layoutRoot = null;
    target.contentList = null;
  }
}
