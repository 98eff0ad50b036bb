/*
 * Binds the twelve views of the condition-draw dialog layout onto a
 * ConditionDrawsBlurDialog.ViewHolder and clears them again. inject looks each id up in the source
 * view through the ButterKnife finder, which requires the view to exist, and casts it to the
 * field's type. reset sets every one of those fields back to null.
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

public class ConditionDrawsBlurDialog$ViewHolder$$ViewInjector <T extends com.pelleren.beerlao.dialog.ConditionDrawsBlurDialog.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * ButterKnife.inject(this, v) in the ViewHolder constructor reaches this method, with the
   * inflated dialog view as source. findRequiredView throws when an id is absent from the layout,
   * naming the quoted field in its message. castView reports a type mismatch with the same
   * description. Binding therefore stops at the first view that is missing or of the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgCampaign, "field 'imgCampaign'");
    target.imgCampaign = (ImageView) finder.castView(view, R.id.imgCampaign, "field 'imgCampaign'");
    view = (View) finder.findRequiredView(source, R.id.tvCampaignDesc, "field 'tvCampaignDesc'");
    target.tvCampaignDesc = (TextView) finder.castView(view, R.id.tvCampaignDesc, "field 'tvCampaignDesc'");
    view = (View) finder.findRequiredView(source, R.id.tvShowTimeRedeem, "field 'tvShowTimeRedeem'");
    target.tvShowTimeRedeem = (TextView) finder.castView(view, R.id.tvShowTimeRedeem, "field 'tvShowTimeRedeem'");
    view = (View) finder.findRequiredView(source, R.id.tvCondition1, "field 'tvCondition1'");
    target.tvCondition1 = (TextView) finder.castView(view, R.id.tvCondition1, "field 'tvCondition1'");
    view = (View) finder.findRequiredView(source, R.id.tvCondition2, "field 'tvCondition2'");
    target.tvCondition2 = (TextView) finder.castView(view, R.id.tvCondition2, "field 'tvCondition2'");
    view = (View) finder.findRequiredView(source, R.id.tvCondition3, "field 'tvCondition3'");
    target.tvCondition3 = (TextView) finder.castView(view, R.id.tvCondition3, "field 'tvCondition3'");
    view = (View) finder.findRequiredView(source, R.id.svCondition, "field 'svCondition'");
    target.svCondition = (ScrollView) finder.castView(view, R.id.svCondition, "field 'svCondition'");
    view = (View) finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = (Button) finder.castView(view, R.id.btnOK, "field 'btnOK'");
    view = (View) finder.findRequiredView(source, R.id.btnClose, "field 'btnClose'");
    target.btnClose = (Button) finder.castView(view, R.id.btnClose, "field 'btnClose'");
    view = (View) finder.findRequiredView(source, R.id.LayoutMainComman, "field 'LayoutMainComman'");
    target.LayoutMainComman = (LinearLayout) finder.castView(view, R.id.LayoutMainComman, "field 'LayoutMainComman'");
    // The id layout_root differs from the field name layoutRoot, and the description string names
    // the field rather than the id.
    view = (View) finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = (LinearLayout) finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    view = (View) finder.findRequiredView(source, R.id.contentList, "field 'contentList'");
    target.contentList = (CardView) finder.castView(view, R.id.contentList, "field 'contentList'");
  }

  /**
   * Drops the holder's reference to each bound view, so any field read after this returns null
   * until inject runs again.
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
