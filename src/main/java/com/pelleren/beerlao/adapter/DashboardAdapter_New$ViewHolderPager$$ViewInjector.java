/*
 * Wires the four views of a DashboardAdapter_New.ViewHolderPager: the container, the header text
 * and two list widgets, of which the adapter shows one per row. inject looks each one up by id as
 * a required view and casts it to the field's type, and reset clears all four.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class DashboardAdapter_New$ViewHolderPager$$ViewInjector<T extends com.pelleren.beerlao.adapter.DashboardAdapter_New.ViewHolderPager> implements ButterKnife.Injector<T> {
    /**
     * A missing id throws here, during the holder's constructor, rather than later when
     * onBindViewHolder uses the field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.containerViewPager, "field 'containerViewPager'");
        target.containerViewPager = finder.castView(view, R.id.containerViewPager, "field 'containerViewPager'");
        view = finder.findRequiredView(source, R.id.tvRewardsHeader, "field 'tvRewardsHeader'");
        target.tvRewardsHeader = finder.castView(view, R.id.tvRewardsHeader, "field 'tvRewardsHeader'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.recyclerViewPager, "field 'recyclerViewPager'");
        target.recyclerViewPager = finder.castView(view, R.id.recyclerViewPager, "field 'recyclerViewPager'");
    }

    /**
     * Only the holder's references are cleared; the views themselves are left as they are.
     */
    @Override public void reset(T target) {
        target.containerViewPager = null;
        target.tvRewardsHeader = null;
        target.recyclerView = null;
        target.recyclerViewPager = null;
    }
}
