/*
 * Binds the five row views of one dashboard entry into a DashboardAdapter.ViewHolderItem. inject
 * looks up each id in the source view through the finder, casts it to the field's type and stores
 * it, and reset sets the same fields back to null. The holder's constructor reaches inject through
 * ButterKnife.inject, so every id must exist in the inflated row layout.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.control.RoundedView;

public class DashboardAdapter$ViewHolderItem$$ViewInjector<T extends DashboardAdapter.ViewHolderItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is absent, so a row layout
    // missing any of these views stops binding at that field.
    view = finder.findRequiredView(source, R.id.imageViewCover, "field 'imageViewCover'");
    target.imageViewCover = finder.castView(view, R.id.imageViewCover, "field 'imageViewCover'");
    view = finder.findRequiredView(source, R.id.contentViewpager, "field 'contentViewpager'");
    target.contentViewpager = finder.castView(view, R.id.contentViewpager, "field 'contentViewpager'");
    view = finder.findRequiredView(source, R.id.textViewLine, "field 'textViewLine'");
    target.textViewLine = finder.castView(view, R.id.textViewLine, "field 'textViewLine'");
    view = finder.findRequiredView(source, R.id.round_header, "field 'roundHeader'");
    target.roundHeader = finder.castView(view, R.id.round_header, "field 'roundHeader'");
    view = finder.findRequiredView(source, R.id.round_image, "field 'roundImage'");
    target.roundImage = finder.castView(view, R.id.round_image, "field 'roundImage'");
  }

  @Override public void reset(T target) {
    target.imageViewCover = null;
    target.contentViewpager = null;
    target.textViewLine = null;
    target.roundHeader = null;
    target.roundImage = null;
  }
}
