/*
 * Binds the two views MarketPlaceMenuFragment needs: inject finds each by resource id in the
 * source, casts it to the field's type and stores it on the target, and reset sets both fields
 * back to null.
 */
package com.pelleren.beerlao.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class MarketPlaceMenuFragment$$ViewInjector<T extends MarketPlaceMenuFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is strict, so a layout lacking this id fails during inject, naming the
        // quoted field.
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
