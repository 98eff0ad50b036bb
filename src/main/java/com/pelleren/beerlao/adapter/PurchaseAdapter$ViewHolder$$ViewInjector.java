/*
 * Binds each view field of a PurchaseAdapter row holder to its view in the row layout, and clears
 * those fields again. inject looks up every id in the source through the ButterKnife finder, casts
 * the view to the field's declared type and stores it on the target. reset sets the same nineteen
 * fields back to null. ButterKnife.inject, called in the holder's constructor, leads to this
 * injector, so the fields are filled before the adapter binds any row.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

/**
 * The bound on T lets one injector serve the holder or any subclass of it, writing its
 * package-visible fields directly.
 */
public class PurchaseAdapter$ViewHolder$$ViewInjector<T extends PurchaseAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the row's root view, and the finder searches it for each id. The view local is
   * reused for every lookup. The string passed with each id names the field for the error text if
   * the lookup or the cast fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so a layout lacking
    // any of these ids stops injection at that point and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.imgCampaign, "field 'imgCampaign'");
    target.imgCampaign = finder.castView(view, R.id.imgCampaign, "field 'imgCampaign'");
    view = finder.findRequiredView(source, R.id.tvCampaignName, "field 'tvCampaignName'");
    target.tvCampaignName = finder.castView(view, R.id.tvCampaignName, "field 'tvCampaignName'");
    view = finder.findRequiredView(source, R.id.tvHeadType, "field 'tvHeadType'");
    target.tvHeadType = finder.castView(view, R.id.tvHeadType, "field 'tvHeadType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.contentType, "field 'contentType'");
    target.contentType = finder.castView(view, R.id.contentType, "field 'contentType'");
    view = finder.findRequiredView(source, R.id.tvHeadPoint, "field 'tvHeadPoint'");
    target.tvHeadPoint = finder.castView(view, R.id.tvHeadPoint, "field 'tvHeadPoint'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.contentPoint, "field 'contentPoint'");
    target.contentPoint = finder.castView(view, R.id.contentPoint, "field 'contentPoint'");
    view = finder.findRequiredView(source, R.id.tvHeadDate, "field 'tvHeadDate'");
    target.tvHeadDate = finder.castView(view, R.id.tvHeadDate, "field 'tvHeadDate'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.contentDate, "field 'contentDate'");
    target.contentDate = finder.castView(view, R.id.contentDate, "field 'contentDate'");
    view = finder.findRequiredView(source, R.id.tvHeadCode, "field 'tvHeadCode'");
    target.tvHeadCode = finder.castView(view, R.id.tvHeadCode, "field 'tvHeadCode'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.contentCode, "field 'contentCode'");
    target.contentCode = finder.castView(view, R.id.contentCode, "field 'contentCode'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.contentMessage, "field 'contentMessage'");
    target.contentMessage = finder.castView(view, R.id.contentMessage, "field 'contentMessage'");
    view = finder.findRequiredView(source, R.id.contentMain, "field 'contentMain'");
    target.contentMain = finder.castView(view, R.id.contentMain, "field 'contentMain'");
    // The id content_root_purchase lands in mRoot, the one field whose name differs from its id;
    // the adapter attaches its row click listeners to this view.
    view = finder.findRequiredView(source, R.id.content_root_purchase, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.content_root_purchase, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.tvPrivilegeMessage, "field 'tvPrivilegeMessage'");
    target.tvPrivilegeMessage = finder.castView(view, R.id.tvPrivilegeMessage, "field 'tvPrivilegeMessage'");
  }

  /**
   * Clears every field that inject set, so the holder no longer holds its views; after this, any
   * bind that touches them would hit null.
   */
  @Override public void reset(T target) {
    target.imgCampaign = null;
    target.tvCampaignName = null;
    target.tvHeadType = null;
    target.tvType = null;
    target.contentType = null;
    target.tvHeadPoint = null;
    target.tvPoint = null;
    target.contentPoint = null;
    target.tvHeadDate = null;
    target.tvDate = null;
    target.contentDate = null;
    target.tvHeadCode = null;
    target.tvCode = null;
    target.contentCode = null;
    target.tvMessage = null;
    target.contentMessage = null;
    target.contentMain = null;
    target.mRoot = null;
    target.tvPrivilegeMessage = null;
  }
}
