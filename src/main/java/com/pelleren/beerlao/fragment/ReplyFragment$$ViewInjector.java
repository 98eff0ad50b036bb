/*
 * Binds the views of a ReplyFragment layout to the fragment's fields and later clears them. inject
 * looks up each required view by id in source through the Butter Knife Finder, casts it to the
 * field's declared type and assigns it. reset sets the same eight fields back to null, so fragment
 * code that runs after reset must check them for null.
 */
package com.pelleren.beerlao.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelleren.beerlao.R;

public class ReplyFragment$$ViewInjector<T extends com.pelleren.beerlao.fragment.ReplyFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error Butter Knife raises when a required id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.imagePost, "field 'imagePost'");
    target.imagePost = finder.castView(view, R.id.imagePost, "field 'imagePost'");
    view = finder.findRequiredView(source, R.id.content_cancel, "field 'contentCancel'");
    target.contentCancel = finder.castView(view, R.id.content_cancel, "field 'contentCancel'");
    view = finder.findRequiredView(source, R.id.content_image_post, "field 'contentImagePost'");
    target.contentImagePost = finder.castView(view, R.id.content_image_post, "field 'contentImagePost'");
    view = finder.findRequiredView(source, R.id.edtTextComment, "field 'edtTextComment'");
    target.edtTextComment = finder.castView(view, R.id.edtTextComment, "field 'edtTextComment'");
    view = finder.findRequiredView(source, R.id.btnPost, "field 'btnPost' and method 'onClickPost'");
    target.btnPost = finder.castView(view, R.id.btnPost, "field 'btnPost'");
    // The listener goes on the same view that was just cast into btnPost. The debouncing base
    // class filters rapid repeat taps, so each accepted tap calls onClickPost once with the
    // clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickPost(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.content_post, "field 'contentPost'");
    target.contentPost = finder.castView(view, R.id.content_post, "field 'contentPost'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.imagePost = null;
    target.contentCancel = null;
    target.contentImagePost = null;
    target.edtTextComment = null;
    target.btnPost = null;
    target.contentPost = null;
    target.mSwipeRefreshLayout = null;
  }
}
