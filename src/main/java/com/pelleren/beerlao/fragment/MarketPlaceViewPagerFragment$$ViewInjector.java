/*
 * Binds MarketPlaceViewPagerFragment's cover container and cover image by resource id, casting
 * each to its field type; reset nulls both fields.
 */
package com.pelleren.beerlao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class MarketPlaceViewPagerFragment$$ViewInjector<T extends MarketPlaceViewPagerFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both lookups are required, so a layout lacking either id fails in inject, naming the
        // quoted field.
        view = finder.findRequiredView(source, R.id.contentImageCover, "field 'contentImageCover'");
        target.contentImageCover = finder.castView(view, R.id.contentImageCover, "field 'contentImageCover'");
        view = finder.findRequiredView(source, R.id.imageMarketCover, "field 'imageMarketCover'");
        target.imageMarketCover = finder.castView(view, R.id.imageMarketCover, "field 'imageMarketCover'");
    }

    @Override public void reset(T target) {
        target.contentImageCover = null;
        target.imageMarketCover = null;
    }
}
