/*
 * Binds the list's RecyclerView and the SwipeRefreshLayout around it into the target fragment's
 * fields by id, and nulls both on reset. Both views are required, so the layout must contain each
 * id with a view of the matching type.
 */
package com.pelleren.beerlao.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class MarketPlaceListFragment$$ViewInjector<T extends MarketPlaceListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view_market_place_list, "field 'recyclerViewMarketPlaceList'");
    target.recyclerViewMarketPlaceList = (RecyclerView) finder.castView(view, R.id.recycler_view_market_place_list, "field 'recyclerViewMarketPlaceList'");
    view = (View) finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.recyclerViewMarketPlaceList = null;
    target.mSwipeRefreshLayout = null;
  }
}
