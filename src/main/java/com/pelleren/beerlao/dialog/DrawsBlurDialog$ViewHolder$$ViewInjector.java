/*
 * Binds the twelve view fields of DrawsBlurDialog.ViewHolder to the views of an inflated dialog
 * layout, and clears them again. inject looks up each resource id with findRequiredView, which
 * throws with the given field description if the id is absent. It then casts the view to the
 * field's declared type. reset sets every field back to null so the holder stops referring to
 * those views.
 */
package com.pelleren.beerlao.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class DrawsBlurDialog$ViewHolder$$ViewInjector<T extends com.pelleren.beerlao.dialog.DrawsBlurDialog.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Reached through ButterKnife.inject(this, view) in the ViewHolder constructor, with source
   * being the inflated dialog view. The one local view variable is reused for each lookup, and
   * each field is assigned straight after its own lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tvDraws5, "field 'tvDraws5'");
    target.tvDraws5 = finder.castView(view, R.id.tvDraws5, "field 'tvDraws5'");
    view = finder.findRequiredView(source, R.id.svCondition, "field 'svCondition'");
    target.svCondition = finder.castView(view, R.id.svCondition, "field 'svCondition'");
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btnClose, "field 'btnClose'");
    // The id is layout_root but the field is layoutRoot. The description string names the Java
    // field, so an error message for a missing or wrong-typed view points at layoutRoot.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.contentList, "field 'contentList'");
    target.contentList = finder.castView(view, R.id.contentList, "field 'contentList'");
  }

  /**
   * After reset every field is null, so the holder must be injected again before any of its views
   * are used.
   */
  @Override public void reset(T target) {
    target.imgCampaign = null;
    target.tvCampaignDesc = null;
    target.tvShowTimeRedeem = null;
    target.tvDraws1 = null;
    target.tvDraws2 = null;
    target.tvDraws3 = null;
    target.tvDraws4 = null;
    target.tvDraws5 = null;
    target.svCondition = null;
    target.btnClose = null;
    target.layoutRoot = null;
    target.contentList = null;
  }
}
