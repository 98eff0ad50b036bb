/*
 * Binds each view field of a ViewHolderReview to the view with the matching resource id inside the
 * given source, and clears those fields again. ButterKnife.inject in the holder's constructor
 * reaches inject. The reset method sets the same eleven fields back to null, so the holder no
 * longer refers to the views.
 */
package com.pelleren.beerlao.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

/**
 * The type parameter lets this injector serve ViewHolderReview or any subclass, because it assigns
 * the holder's package-visible fields directly.
 */
public class ViewHolderReview$$ViewInjector<T extends ViewHolderReview> implements ButterKnife.Injector<T> {
    /**
     * Each field takes two steps. findRequiredView locates the view by id under source and fails
     * with the quoted field description if the view is absent. castView then converts it to the
     * field's declared type, using the same description if the type does not match. The single
     * local view is reused for every lookup.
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
     * Nulls exactly the fields that inject assigns, so a field added to one method has to be added
     * to the other.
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
