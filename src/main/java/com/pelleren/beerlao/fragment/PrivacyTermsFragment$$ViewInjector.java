/*
 * Binds PrivacyTermsFragment's web view and point image by resource id, and reset nulls both
 * fields.
 */
package com.pelleren.beerlao.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelleren.beerlao.R;

public class PrivacyTermsFragment$$ViewInjector<T extends PrivacyTermsFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        // Both are required because setupWebView shows one and hides the other on each path that
        // loads content.
        view = finder.findRequiredView(source, R.id.imagePoint, "field 'imagePoint'");
        target.imagePoint = finder.castView(view, R.id.imagePoint, "field 'imagePoint'");
    }

    @Override public void reset(T target) {
        target.webView = null;
        target.imagePoint = null;
    }
}
