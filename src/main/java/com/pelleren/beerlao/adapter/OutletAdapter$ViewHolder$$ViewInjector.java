/*
 * Binds the ten views of an OutletAdapter.ViewHolder outlet row. For each one, the finder looks
 * the view up in the inflated layout by resource id, fails if it is absent, and casts it to the
 * field's declared type before assigning it. reset nulls those same ten fields, so inject must run
 * before the holder's views are used.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class OutletAdapter$ViewHolder$$ViewInjector<T extends OutletAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Fields are filled in this order, so a missing view stops injection at that point with the
    // earlier fields already set.
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.text_location_name, "field 'textLocationName'");
    target.textLocationName = finder.castView(view, R.id.text_location_name, "field 'textLocationName'");
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
    target.tvGold = finder.castView(view, R.id.tv_gold, "field 'tvGold'");
    view = finder.findRequiredView(source, R.id.tv_platinum, "field 'tvPlatinum'");
    target.tvPlatinum = finder.castView(view, R.id.tv_platinum, "field 'tvPlatinum'");
    view = finder.findRequiredView(source, R.id.content_info, "field 'contentInfo'");
    target.contentInfo = finder.castView(view, R.id.content_info, "field 'contentInfo'");
    view = finder.findRequiredView(source, R.id.arrow_platinum, "field 'arrowPlatinum'");
    target.arrowPlatinum = finder.castView(view, R.id.arrow_platinum, "field 'arrowPlatinum'");
    view = finder.findRequiredView(source, R.id.content_list, "field 'contentList'");
    target.contentList = finder.castView(view, R.id.content_list, "field 'contentList'");
    view = finder.findRequiredView(source, R.id.tv_gold_info, "field 'tvGoldInfo'");
    target.tvGoldInfo = finder.castView(view, R.id.tv_gold_info, "field 'tvGoldInfo'");
    view = finder.findRequiredView(source, R.id.tv_platinum_info, "field 'tvPlatinumInfo'");
    target.tvPlatinumInfo = finder.castView(view, R.id.tv_platinum_info, "field 'tvPlatinumInfo'");
  }

  /**
   * Sets every field that inject assigned back to null; the holder cannot touch its views again
   * until inject runs.
   */
  @Override public void reset(T target) {
    target.tvNo = null;
    target.textLocationName = null;
    target.layoutRoot = null;
    target.tvGold = null;
    target.tvPlatinum = null;
    target.contentInfo = null;
    target.arrowPlatinum = null;
    target.contentList = null;
    target.tvGoldInfo = null;
    target.tvPlatinumInfo = null;
  }
}
