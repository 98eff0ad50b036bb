/*
 * Connects each view field of ReviewAdapter.ViewHolderReview to the view with the matching id
 * under the given source, and can clear them again. inject looks each id up with findRequiredView,
 * which throws when the layout lacks that id, and then castView narrows the view to the field's
 * declared type. reset sets the same eleven fields back to null, so the holder drops its view
 * references.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class ReviewAdapter$ViewHolderReview$$ViewInjector<T extends ReviewAdapter.ViewHolderReview> implements ButterKnife.Injector<T> {
  /**
   * Fields are filled one after another in this order. If an id is absent, the call stops there
   * with an exception and the fields after it stay unset. Each description string names its field
   * and is used only in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageProfile, "field 'imageProfile'");
    target.imageProfile = finder.castView(view, R.id.imageProfile, "field 'imageProfile'");
    view = finder.findRequiredView(source, R.id.textDisplay, "field 'textDisplay'");
    target.textDisplay = finder.castView(view, R.id.textDisplay, "field 'textDisplay'");
    view = finder.findRequiredView(source, R.id.textPost, "field 'textPost'");
    target.textPost = finder.castView(view, R.id.textPost, "field 'textPost'");
    view = finder.findRequiredView(source, R.id.textCreateTime, "field 'textCreateTime'");
    target.textCreateTime = finder.castView(view, R.id.textCreateTime, "field 'textCreateTime'");
    view = finder.findRequiredView(source, R.id.imagePost, "field 'imagePost'");
    target.imagePost = finder.castView(view, R.id.imagePost, "field 'imagePost'");
    view = finder.findRequiredView(source, R.id.text_view_like, "field 'textViewLike'");
    target.textViewLike = finder.castView(view, R.id.text_view_like, "field 'textViewLike'");
    view = finder.findRequiredView(source, R.id.text_view_comment, "field 'textViewComment'");
    target.textViewComment = finder.castView(view, R.id.text_view_comment, "field 'textViewComment'");
    view = finder.findRequiredView(source, R.id.btnLike, "field 'btnLike'");
    target.btnLike = finder.castView(view, R.id.btnLike, "field 'btnLike'");
    view = finder.findRequiredView(source, R.id.imageHeader, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.imageHeader, "field 'imageHeader'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.layout_like, "field 'layoutLike'");
    target.layoutLike = finder.castView(view, R.id.layout_like, "field 'layoutLike'");
  }

  /**
   * Must clear exactly the fields that inject sets; a field added to one method but not the other
   * would keep, or never get, its view reference.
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
