/*
 * Binds the sticker holder's single image view by finding itemSticker in the source and casting
 * it, and clears that field on reset.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class StickerAdapter$ViewHolderReviewPick$$ViewInjector<T extends StickerAdapter.ViewHolderReviewPick> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemSticker, "field 'itemSticker'");
    target.itemSticker = finder.castView(view, R.id.itemSticker, "field 'itemSticker'");
  }

  @Override public void reset(T target) {
    target.itemSticker = null;
  }
}
