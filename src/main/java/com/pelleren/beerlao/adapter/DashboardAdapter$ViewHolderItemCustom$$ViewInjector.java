/*
 * Fills the single contentLayout field of a DashboardAdapter.ViewHolderItemCustom from the
 * inflated view, and reset nulls it again; the holder's constructor reaches inject through
 * ButterKnife.inject.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class DashboardAdapter$ViewHolderItemCustom$$ViewInjector<T extends DashboardAdapter.ViewHolderItemCustom> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
  }

  @Override public void reset(T target) {
    target.contentLayout = null;
  }
}
