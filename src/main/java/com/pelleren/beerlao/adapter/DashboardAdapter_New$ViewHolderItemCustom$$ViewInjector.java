/*
 * Injects the single contentLayout field of DashboardAdapter_New.ViewHolderItemCustom as a
 * required view found by id, and clears it in reset.
 */
package com.pelleren.beerlao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class DashboardAdapter_New$ViewHolderItemCustom$$ViewInjector<T extends com.pelleren.beerlao.adapter.DashboardAdapter_New.ViewHolderItemCustom> implements ButterKnife.Injector<T> {
    /**
     * Runs from the holder's constructor, so a layout without this id fails when the holder is
     * built.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    }

    @Override public void reset(T target) {
        target.contentLayout = null;
    }
}
