package com.pelleren.lib.util.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelleren.lib.bean.InputItem;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

public class HttpCall {

	/**
	 * Posts the items as form fields to url. The listener gets the status code and the body (""
	 * when there is none, or the error's text when no response came), with state handed back.
	 */
	public static void RQ_POST(String url, ArrayList<InputItem> params, final HttpRQListener listener, final Object state) {
		RequestParams requestParams = new RequestParams();
		for (InputItem item : params) {
			requestParams.put(item.name, item.value);
		}
		new AsyncHttpClient().post(url, requestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				listener.onComplete(statusCode, responseBody == null ? "" : new String(responseBody), state);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				listener.onComplete(statusCode, responseBody != null ? new String(responseBody) : String.valueOf(error), state);
			}
		});
	}
}
