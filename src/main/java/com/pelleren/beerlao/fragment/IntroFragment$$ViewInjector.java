/*
 * Binds the single image view of an intro page into the target fragment by id, failing if the
 * layout lacks it, and nulls the field on reset.
 */
package com.pelleren.beerlao.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class IntroFragment$$ViewInjector<T extends IntroFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void reset(T target) {
    target.image = null;
  }
}
