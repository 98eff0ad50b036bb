/*
 * Binds the dashboard fragment's views from its layout and wires two click handlers, then drops
 * those references on reset. inject looks up each required view by id through the finder, casts it
 * to the field's declared type and stores it on the target. img_footer gets both a field and a
 * listener that calls onClickFacebook, while imgCoverRewards only gets a listener that calls
 * onClickRewards. reset nulls every field inject assigned, so the fragment keeps no view
 * references after teardown.
 */
package com.pelleren.beerlao.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelleren.beerlao.R;

public class DashboardGroupFragment_New$$ViewInjector<T extends com.pelleren.beerlao.fragment.DashboardGroupFragment_New> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails when an id is absent from the source, so every id below must exist in
     * the searched layout; the quoted description names the field or method that needed it.
     */
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.imgCover, "field 'imgCover'");
        target.imgCover = finder.castView(view, R.id.imgCover, "field 'imgCover'");
        view = finder.findRequiredView(source, R.id.imgCoverOutlet, "field 'imgCoverOutlet'");
        target.imgCoverOutlet = finder.castView(view, R.id.imgCoverOutlet, "field 'imgCoverOutlet'");
        view = finder.findRequiredView(source, R.id.textOutletHeader, "field 'textOutletHeader'");
        target.textOutletHeader = finder.castView(view, R.id.textOutletHeader, "field 'textOutletHeader'");
        view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
        target.tvFooter = finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
        // One lookup serves both the imgFooter field and its click listener, which is why the
        // description names both.
        view = finder.findRequiredView(source, R.id.img_footer, "field 'imgFooter' and method 'onClickFacebook'");
        target.imgFooter = finder.castView(view, R.id.img_footer, "field 'imgFooter'");
        // DebouncingOnClickListener ignores a click that comes right after one it has just
        // handled, so a quick double tap starts the footer screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClickFacebook(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_reward_dashboard, "field 'recyclerDashboardRewards'");
        target.recyclerDashboardRewards = finder.castView(view, R.id.recycler_reward_dashboard, "field 'recyclerDashboardRewards'");
        view = finder.findRequiredView(source, R.id.recycler_events_dashboard, "field 'recyclerDashboardEvents'");
        target.recyclerDashboardEvents = finder.castView(view, R.id.recycler_events_dashboard, "field 'recyclerDashboardEvents'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // ivShadow is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.ivShadow, "field 'ivShadow'");
        target.ivShadow = view;
        // imgCoverRewards has no field; the view is fetched only to attach the onClickRewards
        // listener, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.imgCoverRewards, "method 'onClickRewards'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClickRewards(p0);
            }
        });
    }

    /**
     * The click listeners attached in inject stay on their views; only the fragment's references
     * are cleared.
     */
    @Override public void reset(T target) {
        target.mSwipeRefreshLayout = null;
        target.imgCover = null;
        target.imgCoverOutlet = null;
        target.textOutletHeader = null;
        target.tvFooter = null;
        target.imgFooter = null;
        target.recyclerDashboardRewards = null;
        target.recyclerDashboardEvents = null;
        target.scrollView = null;
        target.ivShadow = null;
    }
}
