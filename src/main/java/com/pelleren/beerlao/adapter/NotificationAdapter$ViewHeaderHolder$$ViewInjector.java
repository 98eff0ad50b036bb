/*
 * Fills a NotificationAdapter.ViewHeaderHolder's two view fields from its inflated layout by
 * resource id, and reset sets both back to null.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class NotificationAdapter$ViewHeaderHolder$$ViewInjector<T extends NotificationAdapter.ViewHeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required: if the layout lacks this id, the finder fails here instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.contentImageCover, "field 'contentImageCover'");
    target.contentImageCover = finder.castView(view, R.id.contentImageCover, "field 'contentImageCover'");
    view = finder.findRequiredView(source, R.id.imageMarketCover, "field 'imageMarketCover'");
    target.imageMarketCover = finder.castView(view, R.id.imageMarketCover, "field 'imageMarketCover'");
  }

  @Override public void reset(T target) {
    target.contentImageCover = null;
    target.imageMarketCover = null;
  }
}
