/*
 * Binds the views of a RequestHelpFragment to its fields and wires its click handlers, using
 * ButterKnife's Finder to look up each required view by id in the source and cast it to the
 * field's type. inject must run once the layout exists and before the fragment touches these
 * fields, and reset clears the eight view fields afterwards so the fragment no longer holds the
 * views. Each click goes through a DebouncingOnClickListener, which hands the clicked view to the
 * target's handler method.
 */
package com.pelleren.beerlao.fragment;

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

public class RequestHelpFragment$$ViewInjector<T extends com.pelleren.beerlao.fragment.RequestHelpFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.progress_pv_linear_determinate, "field 'pvLinearDeterminate'");
        target.pvLinearDeterminate = (ProgressView) finder.castView(view, R.id.progress_pv_linear_determinate, "field 'pvLinearDeterminate'");
        view = finder.findRequiredView(source, R.id.btnAddPicture, "field 'btnAddPicture' and method 'onClickAdd'");
        target.btnAddPicture = (ImageButton) finder.castView(view, R.id.btnAddPicture, "field 'btnAddPicture'");
        // btnAddPicture is both stored in its field and given a listener, so the same view object
        // is the field and the trigger for onClickAdd.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClickAdd(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.imagePost, "field 'imagePost'");
        target.imagePost = (ImageView) finder.castView(view, R.id.imagePost, "field 'imagePost'");
        view = finder.findRequiredView(source, R.id.content_image_post, "field 'contentImagePost'");
        target.contentImagePost = (LinearLayout) finder.castView(view, R.id.content_image_post, "field 'contentImagePost'");
        view = finder.findRequiredView(source, R.id.edtTextComment, "field 'edtTextComment'");
        target.edtTextComment = (EditText) finder.castView(view, R.id.edtTextComment, "field 'edtTextComment'");
        view = finder.findRequiredView(source, R.id.recycler_item_below, "field 'recyclerItemBelow'");
        target.recyclerItemBelow = (RecyclerView) finder.castView(view, R.id.recycler_item_below, "field 'recyclerItemBelow'");
        // content_cancel gets no field, only a listener; onClickCancel tells it apart from btnPost
        // by comparing the view id.
        view = finder.findRequiredView(source, R.id.content_cancel, "method 'onClickCancel'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClickCancel(p0);
                    }
                });
        // btnPost also routes to onClickCancel, which takes its posting branch for any view id
        // other than content_cancel.
        view = finder.findRequiredView(source, R.id.btnPost, "method 'onClickCancel'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClickCancel(p0);
                    }
                });
    }

    /**
     * Only the fields are nulled here; the listeners set in inject stay on the views, and those
     * anonymous listeners still capture target.
     */
    @Override public void reset(T target) {
        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.pvLinearDeterminate = null;
        target.btnAddPicture = null;
        target.imagePost = null;
        target.contentImagePost = null;
        target.edtTextComment = null;
        target.recyclerItemBelow = null;
    }
}
