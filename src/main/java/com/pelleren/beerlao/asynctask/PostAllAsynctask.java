package com.pelleren.beerlao.asynctask;

import android.app.Activity;
import android.util.Log;

import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventProgressView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.DataAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * Sends a POST with params as soon as it is constructed. isImage picks the response handler and is
 * passed back unchanged with every progress callback.
 */
public class PostAllAsynctask {

    private Activity activity;
    private CallbackPostProgressMethod callbackProgress;
    private AsyncHttpClient client;
    private boolean isCancelRequest = false;
    private boolean isImage = false;
    private RequestParams params;

    /**
     * Post Requests can be used to send data like upload file to the server
     * @param activity Activity is implements to this class
     * @param URL url server
     * @param isImage decide to callback will difference
     * @param params RequestParams will set key and value into body request
     * @param callbackProgress to catch response server http
     */
    public PostAllAsynctask(Activity activity, String URL, boolean isImage, RequestParams params, CallbackPostProgressMethod callbackProgress) {
        this.activity = activity;
        this.callbackProgress = callbackProgress;
        this.isImage = isImage;
        this.params = params;

        // The image path uses DataAsyncHttpResponseHandler. It registers nothing on the bus and
        // posts no EventProgressView events.
        if(isImage)
            getDataBinary(URL);
        else
            getData(URL);
    }

    /**
     * Registers and unregisters the activity itself on the bus, unlike GetAsynctask, which
     * registers the task instance.
     */
    private void registerBus(boolean isRegister) {
        if(isRegister) {
            BusProvider.getInstance().register(activity);
        } else {
            BusProvider.getInstance().unregister(activity);
        }
    }

    private void getData(String url) {
        registerBus(true);

        client = new AsyncHttpClient();
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // After onCancel, a success posts neither the finished event nor the callback.
                // Failures are still delivered.
                if (!isCancelRequest) {
                    isLoadFinish(true);
                    callbackProgress.onSuccess(statusCode, headers, responseBody);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                isLoadFinish(true);
                callbackProgress.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void onStart() {
                isLoadFinish(false);
            }

            @Override
            public void onRetry(int retryNo) {
                Log.e("onRetry", retryNo +"");
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Passes raw byte counts without scaling, so the receiver computes any percentage.
                callbackProgress.onProgress(bytesWritten, totalSize, isImage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the activity is always unregistered once
                // the request ends.
                registerBus(false);
            }
        });
    }

    private void getDataBinary(String url) {

        client = new AsyncHttpClient();
        client.post(url, params, new DataAsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Cancellation suppresses only success here. onFailure below is delivered
                // regardless.
                if (!isCancelRequest)
                    callbackProgress.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callbackProgress.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                callbackProgress.onProgress(bytesWritten, totalSize, isImage);
            }
        });
    }

    private void isLoadFinish(boolean isFinish) {
        BusProvider.getInstance().post(new EventProgressView(isFinish));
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
         * @param isImage if enable max progress bar
         */
        void onProgress(long bytesWritten, long totalSize, boolean isImage);
    }

    /**
     * Only suppresses a later onSuccess. The request itself keeps running.
     */
    public void onCancel() {
        isCancelRequest = true;
    }
}
