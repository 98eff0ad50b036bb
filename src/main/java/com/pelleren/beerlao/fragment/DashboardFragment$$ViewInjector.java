/*
 * Generated ButterKnife binder for DashboardFragment: inject finds the recycler view and the
 * swipe-refresh layout by id in the source and assigns them to the fragment's fields, and reset
 * sets both back to null.
 */
package com.pelleren.beerlao.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class DashboardFragment$$ViewInjector<T extends DashboardFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout, and castView converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.recycler_view_dashboard, "field 'recyclerViewDashboard'");
        target.recyclerViewDashboard = finder.castView(view, R.id.recycler_view_dashboard, "field 'recyclerViewDashboard'");
        view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    }

    @Override public void reset(T target) {
        target.recyclerViewDashboard = null;
        target.mSwipeRefreshLayout = null;
    }
}
