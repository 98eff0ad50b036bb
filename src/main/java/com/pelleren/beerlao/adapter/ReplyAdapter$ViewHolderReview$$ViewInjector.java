/*
 * Fills the annotated view fields of a ReplyAdapter.ViewHolderReview from its inflated row when
 * the holder's constructor calls ButterKnife.inject, and nulls them on reset. Each step finds a
 * view by layout id inside the source view and casts it to the field's type, so the review layout
 * and the holder's field declarations must agree.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class ReplyAdapter$ViewHolderReview$$ViewInjector<T extends ReplyAdapter.ViewHolderReview> implements ButterKnife.Injector<T> {
  /**
   * All eleven lookups are required. A missing id such as text_view_comment makes findRequiredView
   * throw with the field name in the message. castView fails the same way if, say, layout_comment
   * is not a LinearLayout. The order of the lookups does not matter, since each sets a separate
   * field.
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
    view = (View) finder.findRequiredView(source, R.id.imagePost, "field 'imagePost'");
    target.imagePost = finder.castView(view, R.id.imagePost, "field 'imagePost'");
    view = (View) finder.findRequiredView(source, R.id.text_view_like, "field 'textViewLike'");
    target.textViewLike = finder.castView(view, R.id.text_view_like, "field 'textViewLike'");
    view = (View) finder.findRequiredView(source, R.id.text_view_comment, "field 'textViewComment'");
    target.textViewComment = finder.castView(view, R.id.text_view_comment, "field 'textViewComment'");
    view = (View) finder.findRequiredView(source, R.id.btnLike, "field 'btnLike'");
    target.btnLike = finder.castView(view, R.id.btnLike, "field 'btnLike'");
    view = (View) finder.findRequiredView(source, R.id.imageHeader, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.imageHeader, "field 'imageHeader'");
    view = (View) finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    view = (View) finder.findRequiredView(source, R.id.layout_like, "field 'layoutLike'");
    target.layoutLike = finder.castView(view, R.id.layout_like, "field 'layoutLike'");
  }

  /**
   * Clears the same eleven fields that inject set, leaving the holder without references to the
   * row's views. onBind would then hit null fields until inject runs again.
   */
  @Override public void reset(T target) {
    target.imageProfile = null;
    target.textDisplay = null;
    target.textPost = null;
    target.textCreateTime = null;
    target.imagePost = null;
    target.textViewLike = null;
    target.textViewComment = null;
    target.btnLike = null;
    target.imageHeader = null;
    target.layoutComment = null;
    target.layoutLike = null;
  }
}
