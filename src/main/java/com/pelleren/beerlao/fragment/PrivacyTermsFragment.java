/*
 * Shows a settings document chosen by the "type" argument. The privacy text comes from an asset,
 * terms, about us and FAQ from remote URLs, and points from a drawable shown as a zoomable image.
 * setupWebView matches type against labels in order and sets htmlFilename and whether the result
 * is an image. Remote pages are loaded into a configured WebView. Asset HTML is read whole through
 * StreamToString and loaded as data. Each path that shows content hides the other view.
 */
package com.pelleren.beerlao.fragment;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.base.BaseFragment;
import com.pelleren.beerlao.util.LanguageSetting;
import com.pelleren.lib.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PrivacyTermsFragment extends BaseFragment {

    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.imagePoint)
    ImageView imagePoint;
    private String type;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_setting_privacy_terms;
    }

    @Override
    protected void createLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must carry "type", and it must equal a label as resolved after
        // LanguageSetting.SetLanguage runs, or the string "faq".
        type = getArguments().getString("type");

        setupWebView();
    }

    private void setupWebView() {
        boolean isImage = false;
        webView.setBackgroundResource(android.R.color.white);

        // Runs before any getString below, so the labels compared with type and the asset names
        // are resolved in the chosen language.
        LanguageSetting.SetLanguage(mActivity);
        String htmlFilename = "";
        Log.d(TAG, "type:= " + type);
        // The first match wins. Privacy and points give asset or drawable names, terms and about
        // us give paths on the blob base URL, and faq gives a fixed URL. Any other type returns,
        // leaving both views as inflated.
        if (type.equals(getString(R.string.menu_settings_item_4))) {
            htmlFilename = getString(R.string.html_privacy);
        } else if (type.equals(getString(R.string.menu_settings_item_5))) {
            BeerLao.sendAnalyticsScreen("Terms");
            htmlFilename = AppSetting.API_URL_BZBS_BLOB + "docs/term_bl.htm";
        } else if (type.equals(getString(R.string.menu_drawer_aboutus))) {
            BeerLao.sendAnalyticsScreen("About Us");
            htmlFilename = AppSetting.API_URL_BZBS_BLOB + "docs/aboutus_bl.htm";
        } else if (type.equals("faq")) {
            htmlFilename = "https://files.example/docs/faq_BL.htm?lang=la";
            BeerLao.sendAnalyticsScreen("FAQ");
        } else if (type.equals(getString(R.string.menu_settings_item_6))) {
            isImage = true;
            htmlFilename = getString(R.string.html_buzzebees_point);
        } else {
            return;
        }

        int imageFile = 0;
        // Locale "1108" selects bg_points_th, and any other value selects bg_points_en.
        if (UserLogin.GetLocale(mActivity).equals("1108")) {
            imageFile = R.drawable.bg_points_th;
        } else {
            imageFile = R.drawable.bg_points_en;
        }

        if (isImage) {
            Glide.with(mActivity).load(imageFile).crossFade().into(imagePoint);

            webView.setVisibility(View.GONE);
            // PhotoViewAttacher adds pinch zoom and pan to imagePoint; update recomputes its
            // matrix for the image currently set.
            PhotoViewAttacher mAttacher = new PhotoViewAttacher(imagePoint);
            mAttacher.update();

        } else {
            // These three types are remote pages, so they get JavaScript, DOM storage and the app
            // cache; privacy is an asset and takes the else branch.
            if (type.equals("faq") || type.equals(getString(R.string.menu_settings_item_5)) || type.equals(
                    getString(R.string.menu_drawer_aboutus))) {
                WebSettings ws = webView.getSettings();
                ws.setDatabaseEnabled(true);
                ws.setDomStorageEnabled(true);
                ws.setJavaScriptEnabled(true);
                ws.setJavaScriptCanOpenWindowsAutomatically(false);
                ws.setSupportMultipleWindows(false);
                ws.setSupportZoom(true);
                ws.setAppCacheMaxSize(5 * 1024 * 1024); // 5MB
                ws.setAppCachePath(mActivity.getCacheDir().getAbsolutePath());
                ws.setAllowFileAccess(true);
                ws.setAppCacheEnabled(true);
                ws.setCacheMode(WebSettings.LOAD_DEFAULT); // load online by default

                ws.setDefaultTextEncodingName("utf-8");
                // Offline, a cached copy is used even if stale and the network is tried only when
                // none exists, so a page seen once can open without a connection.
                if (!isConnectingToInternet()) { // loading offline
                    ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
                // Check build before enabling built in zoom control
                //noinspection deprecation
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ws.setBuiltInZoomControls(true);
                    //noinspection deprecation
                    ws.setDisplayZoomControls(false);
                }
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                    }
                });

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning the default keeps link navigation inside this WebView.
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @SuppressWarnings("deprecation")
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        // Logs each resource request and returns the default null, so the WebView
                        // fetches the resource itself.
                        LogUtil.LogI(TAG, "WebResourceResponse:url" + url);
                        return super.shouldInterceptRequest(view, url);
                    }
                });

                webView.loadUrl(htmlFilename);
                imagePoint.setVisibility(View.GONE);
            } else {
                WebSettings webSetting = webView.getSettings();
                webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
                webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSetting.setAppCacheEnabled(false);
                // Network images are blocked while automatic loading stays on, so only images
                // resolvable from the asset base are shown.
                webSetting.setBlockNetworkImage(true);
                webSetting.setLoadsImagesAutomatically(true);
                webSetting.setGeolocationEnabled(false);
                webSetting.setNeedInitialFocus(false);
                webSetting.setSaveFormData(false);

                AssetManager assetManager = mActivity.getAssets();
                try {
                    // In this branch htmlFilename is a path inside assets, opened with
                    // ACCESS_BUFFER because it is read whole.
                    InputStream in = assetManager.open(htmlFilename, AssetManager.ACCESS_BUFFER);
                    String htmlContentInStringFormat = StreamToString(in);
                    Log.e("Html", htmlContentInStringFormat);
                    in.close();
                    // The asset base URL lets relative links and images in the HTML resolve to
                    // other asset files.
                    webView.loadDataWithBaseURL("file:///android_asset/", htmlContentInStringFormat, "text/html", "utf-8", null);
                    imagePoint.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the stream to its end as UTF-8 in 1024-char chunks and returns it as one String. A
     * null stream yields "", and the caller closes the stream.
     */
    public static String StreamToString(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        int n;
        while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
        }
        return writer.toString();
    }
}
