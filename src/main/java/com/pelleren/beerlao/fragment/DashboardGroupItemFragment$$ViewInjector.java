/*
 * Binds the four views of a dashboard campaign item into the target fragment's fields and clears
 * them again. inject looks up each view by id in the source and casts it to the field's type.
 * reset nulls the same fields so the fragment holds no views afterwards.
 */
package com.pelleren.beerlao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class DashboardGroupItemFragment$$ViewInjector<T extends DashboardGroupItemFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids, or has a view of another
   * type there, fails here instead of leaving the field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageViewCover, "field 'imageViewCover'");
    target.imageViewCover = (ImageView) finder.castView(view, R.id.imageViewCover, "field 'imageViewCover'");
    view = (View) finder.findRequiredView(source, R.id.textViewLine, "field 'textViewLine'");
    target.textViewLine = (TextView) finder.castView(view, R.id.textViewLine, "field 'textViewLine'");
    view = (View) finder.findRequiredView(source, R.id.contentDashboard, "field 'contentDashboard'");
    target.contentDashboard = (LinearLayout) finder.castView(view, R.id.contentDashboard, "field 'contentDashboard'");
    view = (View) finder.findRequiredView(source, R.id.contentViewpager, "field 'contentViewpager'");
    target.contentViewpager = (RelativeLayout) finder.castView(view, R.id.contentViewpager, "field 'contentViewpager'");
  }

  @Override public void reset(T target) {
    target.imageViewCover = null;
    target.textViewLine = null;
    target.contentDashboard = null;
    target.contentViewpager = null;
  }
}
