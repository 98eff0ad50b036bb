/*
 * Binds the view with id ivShadow to the activity's ivShadow field as a plain View, without a
 * cast, and clears that field in reset.
 */
package com.pelleren.beerlao.activity;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class MarketPlaceActivity$$ViewInjector<T extends MarketPlaceActivity> implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    android.view.View view = (android.view.View)finder.findRequiredView(source, R.id.ivShadow, "field 'ivShadow'");
    target.ivShadow = view;
  }

  @Override public void reset(T target)
  {
    target.ivShadow = null;
  }
}
