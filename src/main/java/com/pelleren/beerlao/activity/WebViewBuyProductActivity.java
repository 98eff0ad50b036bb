/*
 * Shows the page named by the launching intent's "url" extra in a WebView and reports back to the
 * caller when that page navigates to a purchase return address. createLayout sets up the toolbar
 * and the WebView, then either restores saved WebView state or loads the URL. The WebViewClient
 * checks each URL it is asked to load and, on a return address, passes that URL back as the result
 * and closes. The back key also closes with RESULT_OK but with an empty return URL, so callers
 * tell the two cases apart by the extra's value.
 */
package com.pelleren.beerlao.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;

public class WebViewBuyProductActivity extends BaseAppCompatActivity {
	private String TAG = WebViewBuyProductActivity.class.getName();
	private WebView gWebView;
	private String gUrl;

	private void initialParam() {
		Log.i(TAG, "initialParam()");
		Intent myIntent = getIntent();
		gUrl = myIntent.getStringExtra("url");

	}

	@Override
	public int getLayoutResource() {
		return R.layout.webview_buy_point;
	}

	@Override
	public void createLayout(Bundle savedInstanceState) {
		showWindowAnimation(true);
		setToolbarShowHome();
		// The caller can turn the window animation off with the "isAnimation" extra; it defaults
		// to true when the extra is absent.
		showWindowAnimation(getIntent().getBooleanExtra("isAnimation",true));
		initialParam();
		if(contentPoint!=null)contentPoint.setVisibility(View.GONE);
		Intent myIntent = getIntent();
		// The null check comes first so that calling equals cannot throw when the launching intent
		// has no "type" extra.
		if(myIntent.getStringExtra("type")!=null) {
			if (myIntent.getStringExtra("type").equals("8")) {
				setToolbarTitle("");
			} else if (myIntent.getStringExtra("type").equals("shoppingbasket")) {
				setToolbarTitle("Shopping Basket");
			}
		}
		gWebView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = gWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setSupportZoom(false);
		webSettings.setDefaultTextEncodingName("UTF-8");

		gWebView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// WebView progress runs from 0 to 100, and Activity.setProgress expects 0 to
				// 10000, so 50 becomes 5000.
				WebViewBuyProductActivity.this.setProgress(progress * 100);
			}
		});
		gWebView.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Log.i(TAG, "Oh no! " + description);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i(TAG, "shouldOverrideUrlLoading|url := " + url);
				String url_return = "payment/bzbs_buy_return_url";
				String url_return_done = url_return+"?result=success";
				Log.i(TAG, "url_return := " + url_return);

				if (url != null) {
					Log.i(TAG, "1 := " + url.toLowerCase().endsWith(url_return.toLowerCase()) + "url.toLowerCase() " + url.toLowerCase()
					+ "url_return.toLowerCase() " + url_return.toLowerCase());
					Log.i(TAG, "2 := " + url.toLowerCase().endsWith(url_return_done.toLowerCase()));

					// Both strings are lowercased, so
					// ".../Payment/BZBS_buy_return_url?result=success" matches the second test,
					// while any other query string matches neither.
					if (url.toLowerCase().endsWith(url_return.toLowerCase()) ||
							url.toLowerCase().endsWith(url_return_done.toLowerCase())) {
						Uri myUri = Uri.parse("content://someURI");
						Intent intent = new Intent(null, myUri);
						intent.putExtra("bzbs_buy_return_url", url);
						WebViewBuyProductActivity.this.setResult(Activity.RESULT_OK, intent);
						WebViewBuyProductActivity.this.finish();
					}
				}
				// Returning false lets the WebView load the URL itself, including a matched return
				// URL that is loaded while the activity finishes.
				return false;
			}

			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				Log.i(TAG, "WebResourceResponse:url" + url);
				return null;
			};
		});

		// After recreation, the history is restored from the bundle instead of reloading gUrl.
		if (savedInstanceState != null) {
			gWebView.restoreState(savedInstanceState);
		} else {
			Log.i(TAG, "loadUrl gUrl" + gUrl);
			gWebView.loadUrl(gUrl);
		}



	}

	@Override
	protected void setFontTypeFace() {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back never steps through the WebView history; it always closes with an empty return URL.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Uri myUri = Uri.parse("content://someURI");
			Intent intent = new Intent(null, myUri);
			intent.putExtra("bzbs_buy_return_url", "");
			setResult(Activity.RESULT_OK, intent);
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The WebView state goes into the same bundle that createLayout and onRestoreInstanceState
		// read from later.
		gWebView.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restore the state of the web view.
		gWebView.restoreState(savedInstanceState);

	}
}
