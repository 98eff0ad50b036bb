/*
 * Sends a form POST built from RequestParams as soon as it is constructed, and routes the response
 * to one of two callback interfaces. The two text-response constructors use
 * AsyncHttpResponseHandler and post EventProgressView start and finish events on the shared bus.
 * The binary constructor uses BinaryHttpResponseHandler and posts no bus events. Every handler
 * sends the result to callbackProgress when it is non-null and to callback otherwise. onCancel
 * suppresses only success delivery. The object is never registered on the bus, so it only
 * publishes events.
 */
package com.pelleren.beerlao.asynctask;

import android.app.Activity;
import android.util.Log;

import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventProgressView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class PostAsynctask {

    private Activity activity;
    /**
     * Set by the first two constructors and used only while callbackProgress is null.
     */
    private CallbackPostMethod callback;
    /**
     * Set only by the binary constructor. Being non-null makes it the result target and enables
     * progress forwarding.
     */
    private CallbackPostProgressMethod callbackProgress;
    private AsyncHttpClient client;
    private boolean isCancelRequest = false;
    private RequestParams params;

    /**
     * default loading progress dialog
     */
    public PostAsynctask(Activity activity, String URL, RequestParams params) {
        this.activity = activity;
        this.params = params;
        // The activity must implement CallbackPostMethod, or a ClassCastException is thrown before
        // any request is sent.
        callback = (CallbackPostMethod) activity;
        getData(URL);
    }

    /**
     * default loading progress dialog
     */
    public PostAsynctask(Activity activity, String URL, RequestParams params, CallbackPostMethod callback) {
        this.activity = activity;
        this.callback = callback;
        this.params = params;
        getData(URL);
    }

    /**
     * binary response, no loading progress
     */
    public PostAsynctask(Activity activity, String URL, RequestParams params, CallbackPostProgressMethod callbackProgress) {
        this.activity = activity;
        this.callbackProgress = callbackProgress;
        this.params = params;
        // This path sends no loading events to the bus.
        getDataBinary(URL);
    }

    /**
     * Only the first two constructors call this method, and callbackProgress is still null then,
     * so results reach callback.
     */
    private void getData(String url) {
        client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A cancelled success posts no finish event and calls no callback.
                if (!isCancelRequest) {
                    isLoadFinish(true);
                    if(callbackProgress==null)
                        callback.onSuccess(statusCode, headers, responseBody);
                    else
                        callbackProgress.onSuccess(statusCode, headers, responseBody);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures bypass the cancel flag and always post the finish event.
                isLoadFinish(true);
                if(callbackProgress==null)
                    callback.onFailure(statusCode, headers, responseBody, error);
                else
                    callbackProgress.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void onStart() {
                // Posting false marks the start of loading for bus listeners.
                isLoadFinish(false);
            }

            @Override
            public void onRetry(int retryNo) {
                // Each retry is logged at error level with its retry number.
                Log.e("onRetry", retryNo +"");
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Progress has no counterpart in CallbackPostMethod, so it is forwarded only to
                // the progress callback.
                if(callbackProgress!=null)
                    callbackProgress.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void getDataBinary(String url) {
        client = new AsyncHttpClient();
        // The response body is delivered as raw bytes.
        client.post(url, params, new BinaryHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Unlike getData, no finish event is posted here, which matches the empty onStart.
                if (!isCancelRequest) {
                    if(callbackProgress==null)
                        callback.onSuccess(statusCode, headers, responseBody);
                    else
                        callbackProgress.onSuccess(statusCode, headers, responseBody);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if(callbackProgress==null)
                    callback.onFailure(statusCode, headers, responseBody, error);
                else
                    callbackProgress.onFailure(statusCode, headers, responseBody, error);
            }

            // Left empty so a binary request never posts a loading event.
            @Override
            public void onStart() {
            }

            @Override
            public void onRetry(int retryNo) {
                Log.e("onRetry", retryNo +"");
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                if(callbackProgress!=null)
                    callbackProgress.onProgress(bytesWritten, totalSize);
            }
        });
    }

    /**
     * true means the request has ended and false means it has begun, posted as an
     * EventProgressView.
     */
    private void isLoadFinish(boolean isFinish) {
        BusProvider.getInstance().post(new EventProgressView(isFinish));
    }

    public interface CallbackPostMethod {
        /**
         * Catch response server into callback
         * @param statusCode http response status line
         * @param responseBody body
         * @param headers HTTP response headers
         */
        void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

        /**
         * Catch response server into callback
         * @param statusCode http response status line
         * @param error response body, if any
         * @param headers HTTP response headers
         */
        void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e);
    }

    public interface CallbackPostProgressMethod {
        /**
         * Catch response server into callback
         * @param statusCode http response status line
         * @param responseBody body
         * @param headers HTTP response headers
         */
        void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

        /**
         * Catch response server into callback
         * @param statusCode http response status line
         * @param error response body, if any
         * @param headers HTTP response headers
         */
        void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e);

        /**
         * Catch response server into callback
         * @param bytesWritten current progress bar
         * @param totalSize all progress bar
         */
        void onProgress(long bytesWritten, long totalSize);
    }

    /**
     * Only blocks later success callbacks. The request itself keeps running.
     */
    public void onCancel() {
        isCancelRequest = true;
    }
}
