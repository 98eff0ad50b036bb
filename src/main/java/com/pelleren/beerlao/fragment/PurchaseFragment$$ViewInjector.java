/*
 * Binds the views of PurchaseFragment's layout to its fields and connects both tab layouts to its
 * click handler. inject looks up each view by id in the source, casts it to the field's type and
 * stores it on the target. It also attaches a debounced listener to the two tab layouts. reset
 * clears the same seven fields.
 */
package com.pelleren.beerlao.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelleren.beerlao.R;

public class PurchaseFragment$$ViewInjector<T extends PurchaseFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails if the id is missing from the source. The quoted field and method names
   * only label that failure's message, so a layout without any of these ids cannot be bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_all, "field 'layoutAll' and method 'onClickLayout'");
    target.layoutAll = finder.castView(view, R.id.layout_all, "field 'layoutAll'");
    // Both tab layouts get their own listener, but each forwards to onClickLayout, which tells
    // them apart by view id. The debouncing base class drops a click that arrives while an earlier
    // one is still being dispatched, so a double tap triggers one tab switch.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLayout(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_un_use, "field 'layoutUnUse' and method 'onClickLayout'");
    target.layoutUnUse = finder.castView(view, R.id.layout_un_use, "field 'layoutUnUse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLayout(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_all, "field 'textAll'");
    target.textAll = finder.castView(view, R.id.text_all, "field 'textAll'");
    view = finder.findRequiredView(source, R.id.text_un_use, "field 'textUnUse'");
    target.textUnUse = finder.castView(view, R.id.text_un_use, "field 'textUnUse'");
    view = finder.findRequiredView(source, R.id.tvAlertUninstall, "field 'tvAlertUninstall'");
    target.tvAlertUninstall = finder.castView(view, R.id.tvAlertUninstall, "field 'tvAlertUninstall'");
  }

  /**
   * Nulls every bound field so the fragment keeps no view references after its layout goes away.
   * The click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.layoutAll = null;
    target.layoutUnUse = null;
    target.textAll = null;
    target.textUnUse = null;
    target.tvAlertUninstall = null;
  }
}
