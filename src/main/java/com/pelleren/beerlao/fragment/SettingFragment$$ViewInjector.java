/*
 * Binds the two views that SettingFragment needs once its layout is inflated: the list
 * RecyclerView and the SwipeRefreshLayout. inject looks up each view by id through ButterKnife's
 * finder, which fails if a required view is missing, and casts it into the fragment's field. reset
 * sets both fields back to null.
 */
package com.pelleren.beerlao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class SettingFragment$$ViewInjector<T extends com.pelleren.beerlao.fragment.SettingFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view_market_place_list, "field 'recyclerViewMarketPlaceList'");
        target.recyclerViewMarketPlaceList = finder.castView(view, R.id.recycler_view_market_place_list, "field 'recyclerViewMarketPlaceList'");
        view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    }

    @Override public void reset(T target) {
        target.recyclerViewMarketPlaceList = null;
        target.mSwipeRefreshLayout = null;
    }
}
