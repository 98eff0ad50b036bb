/*
 * Fills the three view fields of a DashboardAdapter_New.ViewHolderItem from an inflated row, and
 * nulls them again, under ButterKnife's Injector contract.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class DashboardAdapter_New$ViewHolderItem$$ViewInjector<T extends com.pelleren.beerlao.adapter.DashboardAdapter_New.ViewHolderItem> implements ButterKnife.Injector<T> {
    /**
     * Each field is looked up by id in source through finder and then cast to the field's type.
     * The quoted text names the field in the error ButterKnife raises when a required view is
     * absent.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageViewCover, "field 'imageViewCover'");
        target.imageViewCover = finder.castView(view, R.id.imageViewCover, "field 'imageViewCover'");
        view = finder.findRequiredView(source, R.id.contentViewpager, "field 'contentViewpager'");
        target.contentViewpager = finder.castView(view, R.id.contentViewpager, "field 'contentViewpager'");
        view = finder.findRequiredView(source, R.id.textViewLine, "field 'textViewLine'");
        target.textViewLine = finder.castView(view, R.id.textViewLine, "field 'textViewLine'");
    }

    /**
     * Drops every reference that inject set.
     */
    @Override public void reset(T target) {
        target.imageViewCover = null;
        target.contentViewpager = null;
        target.textViewLine = null;
    }
}
