/*
 * Wires the eight view fields of RequestHelpAdapter.ViewHolderReview to the views in one row
 * layout, and clears them again. inject looks up each id through the Finder as a required view, so
 * a missing id stops binding with an error that names the field. It then casts the view to the
 * field's declared type. reset sets the same eight fields back to null so the holder no longer
 * references the row's views.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class RequestHelpAdapter$ViewHolderReview$$ViewInjector<T extends RequestHelpAdapter.ViewHolderReview> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the single view variable; the description string is what the error shows
    // when the id is absent from source.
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
    view = finder.findRequiredView(source, R.id.text_view_comment, "field 'textViewComment'");
    target.textViewComment = finder.castView(view, R.id.text_view_comment, "field 'textViewComment'");
    view = finder.findRequiredView(source, R.id.imageHeader, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.imageHeader, "field 'imageHeader'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
  }

  /**
   * Clears exactly the fields inject fills, so any field added to inject must also be nulled here.
   */
  @Override public void reset(T target) {
    target.imageProfile = null;
    target.textDisplay = null;
    target.textPost = null;
    target.textCreateTime = null;
    target.imagePost = null;
    target.textViewComment = null;
    target.imageHeader = null;
    target.layoutComment = null;
  }
}
