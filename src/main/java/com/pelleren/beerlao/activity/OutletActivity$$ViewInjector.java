/*
 * Binds the outlet screen's search field, outlet list and pull-to-refresh layout to the matching
 * fields of an OutletActivity, and clears those fields again on reset.
 */
package com.pelleren.beerlao.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class OutletActivity$$ViewInjector<T extends com.pelleren.beerlao.activity.OutletActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from source, so the
    // bound layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.recycler_view_event_list, "field 'recyclerViewEventList'");
    target.recyclerViewEventList = finder.castView(view, R.id.recycler_view_event_list, "field 'recyclerViewEventList'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * reset nulls exactly the fields that inject sets, so the target stops holding views; a field
   * added to one method must be added to the other.
   */
  @Override public void reset(T target) {
    target.etSearch = null;
    target.recyclerViewEventList = null;
    target.mSwipeRefreshLayout = null;
  }
}
