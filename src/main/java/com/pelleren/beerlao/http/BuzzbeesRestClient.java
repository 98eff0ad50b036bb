/*
 * Wraps one static AsyncHttpClient, shared by the three methods, so every call through this class
 * uses the same client and its settings.
 */
package com.pelleren.beerlao.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Static access to one shared loopj client. Callers pass absolute URLs; params may be null.
 */
public class BuzzbeesRestClient {

    /**
     * Created once when the class loads; each call returns at once and the handler receives the
     * result.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }

    public static void delete(String url, AsyncHttpResponseHandler responseHandler) {
        client.delete(url, responseHandler);
    }
}
