/*
 * Connects the two views of a sticker indicator row, the imageParentSticker image and the
 * content_pack_sticker layout, to an IndicatorDrawerAdapter.ViewHolder. Binding fails with the
 * field name if either id is absent or has another view type. reset sets both fields back to null.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class IndicatorDrawerAdapter$ViewHolder$$ViewInjector<T extends IndicatorDrawerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageParentSticker, "field 'imageParentSticker'");
    target.imageParentSticker = finder.castView(view, R.id.imageParentSticker, "field 'imageParentSticker'");
    view = finder.findRequiredView(source, R.id.content_pack_sticker, "field 'contentPackSticker'");
    target.contentPackSticker = finder.castView(view, R.id.content_pack_sticker, "field 'contentPackSticker'");
  }

  @Override public void reset(T target) {
    target.imageParentSticker = null;
    target.contentPackSticker = null;
  }
}
