/*
 * Binds the reply row's views to a ReplyAdapter.ViewHolderReply so ButterKnife.inject can fill its
 * annotated fields, and clears them again on reset. inject runs from the holder's constructor. It
 * looks up each field by its layout id in the source view, then casts it to the field's declared
 * type.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class ReplyAdapter$ViewHolderReply$$ViewInjector<T extends ReplyAdapter.ViewHolderReply> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required. If the inflated row lacks one of these ids, findRequiredView throws
   * with the field name in its message, so the reply layout must contain all nine ids. A view of
   * the wrong type fails the same way in castView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageProfile, "field 'imageProfile'");
    target.imageProfile = finder.castView(view, R.id.imageProfile, "field 'imageProfile'");
    view = (View) finder.findRequiredView(source, R.id.textDisplay, "field 'textDisplay'");
    target.textDisplay = finder.castView(view, R.id.textDisplay, "field 'textDisplay'");
    view = (View) finder.findRequiredView(source, R.id.textPost, "field 'textPost'");
    target.textPost = finder.castView(view, R.id.textPost, "field 'textPost'");
    view = (View) finder.findRequiredView(source, R.id.textCreateTime, "field 'textCreateTime'");
    target.textCreateTime = finder.castView(view, R.id.textCreateTime, "field 'textCreateTime'");
    view = (View) finder.findRequiredView(source, R.id.text_view_like, "field 'textViewLike'");
    target.textViewLike = finder.castView(view, R.id.text_view_like, "field 'textViewLike'");
    view = (View) finder.findRequiredView(source, R.id.imageHeader, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.imageHeader, "field 'imageHeader'");
    view = (View) finder.findRequiredView(source, R.id.layout_like, "field 'layoutLike'");
    target.layoutLike = finder.castView(view, R.id.layout_like, "field 'layoutLike'");
    view = (View) finder.findRequiredView(source, R.id.btnLike, "field 'btnLike'");
    target.btnLike = finder.castView(view, R.id.btnLike, "field 'btnLike'");
    view = (View) finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
  }

  /**
   * Sets back to null the same nine fields that inject fills, so the holder no longer refers to
   * the row's views.
   */
  @Override public void reset(T target) {
    target.imageProfile = null;
    target.textDisplay = null;
    target.textPost = null;
    target.textCreateTime = null;
    target.textViewLike = null;
    target.imageHeader = null;
    target.layoutLike = null;
    target.btnLike = null;
    target.contentView = null;
  }
}
