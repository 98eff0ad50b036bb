/*
 * Wires the carousel holder DashboardAdapter.ViewHolderPager. inject finds the loop pager, its
 * sizing container and both circle indicators by id in the source view, casts each to its field
 * type and assigns it, while reset nulls all four.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.control.looperviewpager2.LoopViewPager;

import me.relex.circleindicator.CircleIndicator;

public class DashboardAdapter$ViewHolderPager$$ViewInjector<T extends DashboardAdapter.ViewHolderPager> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.containerViewPager, "field 'containerViewPager'");
    target.containerViewPager = finder.castView(view, R.id.containerViewPager, "field 'containerViewPager'");
    view = finder.findRequiredView(source, R.id.indicator_view_pager, "field 'indicatorViewPager'");
    target.indicatorViewPager = finder.castView(view, R.id.indicator_view_pager, "field 'indicatorViewPager'");
    // Both indicators are required even though the adapter leaves at most one of them visible, so
    // each carousel layout must contain both ids.
    view = finder.findRequiredView(source, R.id.indicator_view_pager_big, "field 'indicatorViewPagerBig'");
    target.indicatorViewPagerBig = finder.castView(view, R.id.indicator_view_pager_big, "field 'indicatorViewPagerBig'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.containerViewPager = null;
    target.indicatorViewPager = null;
    target.indicatorViewPagerBig = null;
  }
}
