/*
 * Binds the shadow image, the full-size image and the swipe container of ImageFullActivity's
 * layout into the activity's fields. reset nulls them again.
 */
package com.pelleren.beerlao.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;
import com.liuguangqiang.swipeback.SwipeBackLayout;

public class ImageFullActivity$$ViewInjector<T extends com.pelleren.beerlao.activity.ImageFullActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by ID and cast to its field type; the quoted field name labels the
   * error if a view is absent or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivShadow, "field 'ivShadow'");
    target.ivShadow = (ImageView) finder.castView(view, R.id.ivShadow, "field 'ivShadow'");
    view = (View) finder.findRequiredView(source, R.id.imageFull, "field 'imageFull'");
    target.imageFull = (ImageView) finder.castView(view, R.id.imageFull, "field 'imageFull'");
    view = (View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = (SwipeBackLayout) finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
  }

  /**
   * Clears all three references, so the activity must not use these views after a reset.
   */
  @Override public void reset(T target) {
    target.ivShadow = null;
    target.imageFull = null;
    target.swipeLayout = null;
  }
}
