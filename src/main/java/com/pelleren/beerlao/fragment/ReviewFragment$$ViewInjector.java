/*
 * Binds the views of a ReviewFragment layout to the fragment's fields and attaches its click
 * handlers. inject looks up each id in source through the Finder, casts the view to the field's
 * type and assigns it. For four ids it also sets a DebouncingOnClickListener that calls
 * onClickAdd, onClickCancel or onClickPost on the target. reset later nulls the twelve view
 * fields.
 */
package com.pelleren.beerlao.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelleren.beerlao.R;
import com.rey.material.widget.ProgressView;

import it.sephiroth.android.library.widget.HListView;

public class ReviewFragment$$ViewInjector<T extends ReviewFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given description when the id is absent from source, so every
   * id listed here must exist in the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.btnAddPicture, "field 'btnAddPicture' and method 'onClickAdd'");
    target.btnAddPicture = finder.castView(view, R.id.btnAddPicture, "field 'btnAddPicture'");
    // The listener goes on the found view before view is reassigned, and the anonymous class reads
    // target, which is why target is final.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAdd(p0);
        }
      });
    // Both add buttons share onClickAdd, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btnAddSticker, "field 'btnAddSticker' and method 'onClickAdd'");
    target.btnAddSticker = finder.castView(view, R.id.btnAddSticker, "field 'btnAddSticker'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAdd(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edtTextComment, "field 'edtTextComment'");
    target.edtTextComment = finder.castView(view, R.id.edtTextComment, "field 'edtTextComment'");
    view = finder.findRequiredView(source, R.id.recycler_item_below, "field 'recyclerItemBelow'");
    target.recyclerItemBelow = finder.castView(view, R.id.recycler_item_below, "field 'recyclerItemBelow'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.listViewHorizontal, "field 'listViewHorizontal'");
    target.listViewHorizontal = finder.castView(view, R.id.listViewHorizontal, "field 'listViewHorizontal'");
    view = finder.findRequiredView(source, R.id.imagePost, "field 'imagePost'");
    target.imagePost = finder.castView(view, R.id.imagePost, "field 'imagePost'");
    view = finder.findRequiredView(source, R.id.content_image_post, "field 'contentImagePost'");
    target.contentImagePost = finder.castView(view, R.id.content_image_post, "field 'contentImagePost'");
    view = finder.findRequiredView(source, R.id.content_pager, "field 'contentPager'");
    target.contentPager = finder.castView(view, R.id.content_pager, "field 'contentPager'");
    view = finder.findRequiredView(source, R.id.progress_pv_linear_determinate, "field 'pvLinearDeterminate'");
    target.pvLinearDeterminate = finder.castView(view, R.id.progress_pv_linear_determinate, "field 'pvLinearDeterminate'");
    // content_cancel and btnPost have no field on the fragment, so only their click handlers are
    // wired.
    view = finder.findRequiredView(source, R.id.content_cancel, "method 'onClickCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickCancel(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnPost, "method 'onClickPost'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPost(p0);
        }
      });
  }

  /**
   * Only the fields are cleared, and the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.btnAddPicture = null;
    target.btnAddSticker = null;
    target.edtTextComment = null;
    target.recyclerItemBelow = null;
    target.viewPager = null;
    target.listViewHorizontal = null;
    target.imagePost = null;
    target.contentImagePost = null;
    target.contentPager = null;
    target.pvLinearDeterminate = null;
  }
}
