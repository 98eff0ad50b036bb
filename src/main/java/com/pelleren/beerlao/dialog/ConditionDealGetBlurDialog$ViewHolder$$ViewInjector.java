/*
 * Binds the twelve views of the deal-condition dialog's ViewHolder from an inflated layout into
 * its fields, and clears them again. inject looks up each id as a required view and casts it to
 * the field's declared type. reset nulls the same twelve fields, so the holder stops referencing
 * the view tree.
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
 * ButterKnife.inject(this, view) in ViewHolder's constructor reaches this class, with target as
 * the holder and source as the inflated dialog view; the bound on T lets it assign the holder's
 * package-private fields.
 */
public class ConditionDealGetBlurDialog$ViewHolder$$ViewInjector<T extends ConditionDealGetBlurDialog.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with its description string as soon as an id is absent from source, so
   * a layout missing any of these ids stops injection at that id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view variable is reused for every lookup: each pair finds a view by id, then casts
    // it to the field's type, so a view of the wrong class fails at castView.
    view = finder.findRequiredView(source, R.id.imgCampaign, "field 'imgCampaign'");
    target.imgCampaign = finder.castView(view, R.id.imgCampaign, "field 'imgCampaign'");
    view = finder.findRequiredView(source, R.id.tvCampaignDesc, "field 'tvCampaignDesc'");
    target.tvCampaignDesc = finder.castView(view, R.id.tvCampaignDesc, "field 'tvCampaignDesc'");
    view = finder.findRequiredView(source, R.id.tvShowTimeRedeem, "field 'tvShowTimeRedeem'");
    target.tvShowTimeRedeem = finder.castView(view, R.id.tvShowTimeRedeem, "field 'tvShowTimeRedeem'");
    view = finder.findRequiredView(source, R.id.tvCondition1, "field 'tvCondition1'");
    target.tvCondition1 = finder.castView(view, R.id.tvCondition1, "field 'tvCondition1'");
    view = finder.findRequiredView(source, R.id.tvCondition2, "field 'tvCondition2'");
    target.tvCondition2 = finder.castView(view, R.id.tvCondition2, "field 'tvCondition2'");
    view = finder.findRequiredView(source, R.id.tvCondition3, "field 'tvCondition3'");
    target.tvCondition3 = finder.castView(view, R.id.tvCondition3, "field 'tvCondition3'");
    view = finder.findRequiredView(source, R.id.svCondition, "field 'svCondition'");
    target.svCondition = finder.castView(view, R.id.svCondition, "field 'svCondition'");
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = finder.castView(view, R.id.btnOK, "field 'btnOK'");
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btnClose, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.LayoutMainComman, "field 'LayoutMainComman'");
    target.LayoutMainComman = finder.castView(view, R.id.LayoutMainComman, "field 'LayoutMainComman'");
    // The id layout_root and the field layoutRoot are spelled differently; the description string
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.contentList, "field 'contentList'");
    target.contentList = finder.castView(view, R.id.contentList, "field 'contentList'");
  }

  /**
   * Clears exactly the fields inject set, so a holder kept after its view is gone no longer holds
   * those views.
   */
  @Override public void reset(T target) {
    target.imgCampaign = null;
    target.tvCampaignDesc = null;
    target.tvShowTimeRedeem = null;
    target.tvCondition1 = null;
    target.tvCondition2 = null;
    target.tvCondition3 = null;
    target.svCondition = null;
    target.btnOK = null;
    target.btnClose = null;
    target.LayoutMainComman = null;
    target.layoutRoot = null;
    target.contentList = null;
  }
}
