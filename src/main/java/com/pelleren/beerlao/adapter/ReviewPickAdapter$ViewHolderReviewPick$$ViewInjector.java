/*
 * Connects ReviewPickAdapter.ViewHolderReviewPick's single itemPick field to the view with id
 * itemPick under the source; inject throws if that id is missing, and reset sets the field back to
 * null.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class ReviewPickAdapter$ViewHolderReviewPick$$ViewInjector<T extends ReviewPickAdapter.ViewHolderReviewPick> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemPick, "field 'itemPick'");
    target.itemPick = finder.castView(view, R.id.itemPick, "field 'itemPick'");
  }

  @Override public void reset(T target) {
    target.itemPick = null;
  }
}
