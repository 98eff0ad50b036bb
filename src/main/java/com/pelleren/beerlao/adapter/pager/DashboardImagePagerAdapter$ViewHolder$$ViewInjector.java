/*
 * Binds the single page container of a DashboardImagePagerAdapter.ViewHolder: inject looks up
 * contentLayout by id in the source view and casts it into the holder's field, and reset clears
 * that field again.
 */
package com.pelleren.beerlao.adapter.pager;

import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class DashboardImagePagerAdapter$ViewHolder$$ViewInjector<T extends DashboardImagePagerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
  }

  @Override public void reset(T target) {
    target.contentLayout = null;
  }
}
