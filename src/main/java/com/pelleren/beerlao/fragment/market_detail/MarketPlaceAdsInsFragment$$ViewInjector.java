/*
 * Binds this fragment's subtitle, points text, ad button, download progress bar and percent label
 * from the inflated view, and sends taps on the ad button to onSubmit. Each lookup is required, so
 * a layout that lacks one of these ids fails during inject. reset clears the same fields after the
 * base reset.
 */
package com.pelleren.beerlao.fragment.market_detail;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelleren.beerlao.R;

public class MarketPlaceAdsInsFragment$$ViewInjector<T extends com.pelleren.beerlao.fragment.market_detail.MarketPlaceAdsInsFragment> extends com.pelleren.beerlao.fragment.market_detail.BaseMarketDetail$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The base injector runs first, so the fields the target inherits are bound before these
        // are set.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.text_view_subtitle, "field 'textViewSubtitle'");
        target.textViewSubtitle = finder.castView(view, R.id.text_view_subtitle, "field 'textViewSubtitle'");
        view = finder.findRequiredView(source, R.id.btnAds, "field 'btnAds' and method 'onSubmit'");
        target.btnAds = finder.castView(view, R.id.btnAds, "field 'btnAds'");
        // The debouncing listener drops taps that land while an earlier click is still being
        // handled.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onSubmit(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.text_view_point, "field 'textViewPoint'");
        target.textViewPoint = finder.castView(view, R.id.text_view_point, "field 'textViewPoint'");
        view = finder.findRequiredView(source, R.id.main_dl_pb1, "field 'mainDlPb1'");
        target.mainDlPb1 = finder.castView(view, R.id.main_dl_pb1, "field 'mainDlPb1'");
        view = finder.findRequiredView(source, R.id.tvPercentLoader, "field 'tvPercentLoader'");
        target.tvPercentLoader = finder.castView(view, R.id.tvPercentLoader, "field 'tvPercentLoader'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.textViewSubtitle = null;
        target.btnAds = null;
        target.textViewPoint = null;
        target.mainDlPb1 = null;
        target.tvPercentLoader = null;
    }
}
