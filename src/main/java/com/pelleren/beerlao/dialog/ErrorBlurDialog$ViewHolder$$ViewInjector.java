/*
 * Binds the nine view fields of ErrorBlurDialog.ViewHolder to the views of the inflated error
 * layout, and clears them again. Each lookup uses findRequiredView, which throws with the field
 * description if the id is missing, and castView then converts the view to the field's type. reset
 * returns every field to null.
 */
package com.pelleren.beerlao.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class ErrorBlurDialog$ViewHolder$$ViewInjector<T extends com.pelleren.beerlao.dialog.ErrorBlurDialog.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Source is the inflated dialog_error view passed to ButterKnife.inject in the ViewHolder
   * constructor.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgCampaign, "field 'imgCampaign'");
    target.imgCampaign = finder.castView(view, R.id.imgCampaign, "field 'imgCampaign'");
    view = finder.findRequiredView(source, R.id.tvCampaignDesc, "field 'tvCampaignDesc'");
    target.tvCampaignDesc = finder.castView(view, R.id.tvCampaignDesc, "field 'tvCampaignDesc'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.svCondition, "field 'svCondition'");
    target.svCondition = finder.castView(view, R.id.svCondition, "field 'svCondition'");
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    target.btnOK = finder.castView(view, R.id.btnOK, "field 'btnOK'");
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btnClose, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.LayoutMainComman, "field 'LayoutMainComman'");
    target.LayoutMainComman = finder.castView(view, R.id.LayoutMainComman, "field 'LayoutMainComman'");
    // The description uses the field name layoutRoot, not the id name layout_root, so errors
    // report the Java field.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.contentList, "field 'contentList'");
    target.contentList = finder.castView(view, R.id.contentList, "field 'contentList'");
  }

  /**
   * After reset the holder has no views until inject runs again.
   */
  @Override public void reset(T target) {
    target.imgCampaign = null;
    target.tvCampaignDesc = null;
    target.tvError = null;
    target.svCondition = null;
    target.btnOK = null;
    target.btnClose = null;
    target.LayoutMainComman = null;
    target.layoutRoot = null;
    target.contentList = null;
  }
}
