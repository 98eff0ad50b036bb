/*
 * Connects the four views of a marketplace event row (imageViewCover, textViewLine,
 * contentDashboard and contentViewpager) to a MarketPlaceEventListAdapter.ViewHolderList. Each
 * view is looked up by id and cast to its field type, and a failure names the field. reset sets
 * all four fields to null.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class MarketPlaceEventListAdapter$ViewHolderList$$ViewInjector<T extends MarketPlaceEventListAdapter.ViewHolderList> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageViewCover, "field 'imageViewCover'");
    target.imageViewCover = finder.castView(view, R.id.imageViewCover, "field 'imageViewCover'");
    view = finder.findRequiredView(source, R.id.textViewLine, "field 'textViewLine'");
    target.textViewLine = finder.castView(view, R.id.textViewLine, "field 'textViewLine'");
    // contentDashboard is the view whose height and click handler the adapter sets, so the row
    // layout must contain it.
    view = finder.findRequiredView(source, R.id.contentDashboard, "field 'contentDashboard'");
    target.contentDashboard = finder.castView(view, R.id.contentDashboard, "field 'contentDashboard'");
    view = finder.findRequiredView(source, R.id.contentViewpager, "field 'contentViewpager'");
    target.contentViewpager = finder.castView(view, R.id.contentViewpager, "field 'contentViewpager'");
  }

  @Override public void reset(T target) {
    target.imageViewCover = null;
    target.textViewLine = null;
    target.contentDashboard = null;
    target.contentViewpager = null;
  }
}
