/*
 * Binds the two views that EventListActivity needs from its layout into the activity's fields.
 * reset nulls them again.
 */
package com.pelleren.beerlao.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class EventListActivity$$ViewInjector<T extends com.pelleren.beerlao.activity.EventListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by ID and cast to its field type; the quoted field name labels the
   * error if a view is absent or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view_event_list, "field 'recyclerViewEventList'");
    target.recyclerViewEventList = (RecyclerView) finder.castView(view, R.id.recycler_view_event_list, "field 'recyclerViewEventList'");
    view = (View) finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Clears both references, so the activity must not touch these views after a reset.
   */
  @Override public void reset(T target) {
    target.recyclerViewEventList = null;
    target.mSwipeRefreshLayout = null;
  }
}
