/*
 * Runs one asynchronous HTTP request, which is a GET, a POST without a body, or a DELETE, and
 * hands the result to a CallbackGetMethod while broadcasting loading state on the shared event
 * bus. Each request method registers this object on the bus and creates a fresh client. The start
 * hook posts EventProgressView(false), and success or failure posts EventProgressView(true) before
 * the callback runs. onFinish unregisters. The request is sent from inside the constructor, so the
 * callback must be ready before construction returns. onCancel only silences success delivery.
 */
package com.pelleren.beerlao.asynctask;

import android.app.Activity;
import android.util.Log;

import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventProgressView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class GetAsynctask {

    private Activity activity;
    /**
     * Called from the response handlers without a null check, so it must be set before any
     * response can arrive.
     */
    private CallbackGetMethod callback;
    /**
     * Replaced by a new client on every request method call, so each instance owns the client of
     * the request it started.
     */
    private AsyncHttpClient client;
    /**
     * Set only by onCancel and read only in the onSuccess handlers.
     */
    private boolean isCancelRequest = false;

    /**
     * default loading progress dialog
     */
    public GetAsynctask(Activity activity, String URL) {
        this.activity = activity;
        // The activity itself must implement CallbackGetMethod. Otherwise a ClassCastException is
        // thrown here, before any request is sent.
        callback = (CallbackGetMethod) activity;
        getData(URL);
    }

    /**
     * default loading progress dialog
     */
    public GetAsynctask(Activity activity, String URL, CallbackGetMethod callback) {
        this.activity = activity;
        this.callback = callback;
        getData(URL);
    }

    /**
     * default loading progress view, like module
     */
    public GetAsynctask(Activity activity, String URL, boolean isLike, boolean isPost, CallbackGetMethod callback) {
        Log.d(GetAsynctask.class.getName(), "GetAsynctaskLike:= " + URL  + ", isLike:= " + isLike);
        this.activity = activity;
        this.callback = callback;

        // isLike chooses between sending and deleting. For example, isLike=true with isPost=false
        // sends a GET, while isLike=false sends a DELETE even when isPost is true.
        if(isLike) {
            if (isPost) {
                postData(URL);
            } else {
                getData(URL);
            }
        } else {
            deleteData(URL);
        }
    }

    /**
     * Registers this wrapper object, not the activity, on the shared bus. Each registration is
     * paired with the unregister call in onFinish.
     */
    private void registerBus(boolean isRegister) {
        if(isRegister) {
            BusProvider.getInstance().register(this);
        } else {
            BusProvider.getInstance().unregister(this);
        }
    }

    private void deleteData(String url) {
        // Registration happens before the request is issued, so the object stays subscribed for
        // the whole lifetime of the request.
        registerBus(true);

        client = new AsyncHttpClient();
        client.delete(url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // Posting false tells bus listeners that a load has begun.
                isLoadFinish(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // After onCancel a success is dropped entirely, including the finish event, so no
                // EventProgressView(true) is posted for it.
                if (!isCancelRequest) {
                    isLoadFinish(true);
                    callback.onSuccess(statusCode, headers, responseBody);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Failures skip the cancel check, so the callback and the finish event fire even
                // after onCancel.
                isLoadFinish(true);
                callback.onFailure(statusCode, headers, errorResponse, e);
            }

            @Override
            public void onRetry(int retryNo) {
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Logs the percentage written. For example, 512 of 2048 bytes gives 25. When
                // totalSize is 0 or unknown, -1 is logged instead.
                Log.d("onProgress", String.format("Progress %d from %d (%2.0f%%)", bytesWritten, totalSize, (totalSize > 0) ? (bytesWritten * 1.0 / totalSize) * 100 : -1));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, which balances the registration made before the
                // request.
                registerBus(false);
            }
        });
    }

    /**
     * Sends a POST with no request parameters, using the same event and callback flow as
     * deleteData.
     */
    private void postData(String url) {
        registerBus(true);

        client = new AsyncHttpClient();
        client.post(url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                isLoadFinish(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (!isCancelRequest) {
                    isLoadFinish(true);
                    callback.onSuccess(statusCode, headers, responseBody);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                isLoadFinish(true);
                callback.onFailure(statusCode, headers, errorResponse, e);
            }

            @Override
            public void onRetry(int retryNo) {
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                Log.d("onProgress", String.format("Progress %d from %d (%2.0f%%)", bytesWritten, totalSize, (totalSize > 0) ? (bytesWritten * 1.0 / totalSize) * 100 : -1));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                registerBus(false);
            }
        });
    }

    /**
     * Same flow as the other request methods, but with a GET request.
     */
    private void getData(String url) {
        registerBus(true);

        client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                isLoadFinish(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (!isCancelRequest) {
                    isLoadFinish(true);
                    callback.onSuccess(statusCode, headers, responseBody);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                isLoadFinish(true);
                callback.onFailure(statusCode, headers, errorResponse, e);
            }

            @Override
            public void onRetry(int retryNo) {
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                long progress = (100 * bytesWritten) / totalSize;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                registerBus(false);
            }
        });
    }

    /**
     * true means the request has ended and false means it has started. Subscribers receive it as
     * an EventProgressView.
     */
    private void isLoadFinish(boolean isFinish) {
        BusProvider.getInstance().post(new EventProgressView(isFinish));
    }

    /**
     * Implemented by callers, or by the activity itself when the two-argument constructor is used,
     * to receive raw status, headers and body bytes.
     */
    public interface CallbackGetMethod {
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

    /**
     * Only sets the flag. The request keeps running, and a later failure is still delivered.
     */
    public void onCancel() {
        isCancelRequest = true;
    }
}
