/*
 * Binds the five views of one dashboard card into a
 * DashboardImagePagerAdapter.ViewHolderItemViewPager: inject finds each id in the source view and
 * casts it to the field's type, and reset nulls the same fields.
 */
package com.pelleren.beerlao.adapter.pager;

import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class DashboardImagePagerAdapter$ViewHolderItemViewPager$$ViewInjector<T extends DashboardImagePagerAdapter.ViewHolderItemViewPager> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is absent, with the quoted field name in its message, so
    // the card layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.imageViewCover, "field 'imageViewCover'");
    target.imageViewCover = finder.castView(view, R.id.imageViewCover, "field 'imageViewCover'");
    view = finder.findRequiredView(source, R.id.contentViewpager, "field 'contentViewpager'");
    target.contentViewpager = finder.castView(view, R.id.contentViewpager, "field 'contentViewpager'");
    view = finder.findRequiredView(source, R.id.textViewLine, "field 'textViewLine'");
    target.textViewLine = finder.castView(view, R.id.textViewLine, "field 'textViewLine'");
    view = finder.findRequiredView(source, R.id.round_image, "field 'roundImage'");
    target.roundImage = finder.castView(view, R.id.round_image, "field 'roundImage'");
    view = finder.findRequiredView(source, R.id.contentDashboard, "field 'contentDashboard'");
    target.contentDashboard = finder.castView(view, R.id.contentDashboard, "field 'contentDashboard'");
  }

  /**
   * Clears every field injected above, so the holder no longer references the card's views.
   */
  @Override public void reset(T target) {
    target.imageViewCover = null;
    target.contentViewpager = null;
    target.textViewLine = null;
    target.roundImage = null;
    target.contentDashboard = null;
  }
}
