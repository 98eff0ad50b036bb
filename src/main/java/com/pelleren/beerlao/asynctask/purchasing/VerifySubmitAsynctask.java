/*
 * Posts RequestParams to a URL behind a cancelable progress dialog and reports only failures. The
 * callback always dismisses the dialog. On HTTP 200 nothing else happens. Any other status,
 * including those delivered through onFailure, is parsed as ErrorDialogModel, and its message is
 * shown for the purchase item through DialogUtils.getDialogError.
 */
package com.pelleren.beerlao.asynctask.purchasing;

import android.app.Activity;
import android.app.ProgressDialog;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.dialog.ErrorDialogModel;
import com.pelleren.beerlao.model.purchase.PurchaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;

import java.net.HttpURLConnection;

import cz.msebera.android.httpclient.Header;

public class VerifySubmitAsynctask {

    private final String TAG = PostUsedAsynctask.class.getName();

    private Activity activity;
    private String url;
    /**
     * Assigned in execute before the request starts; the callback dismisses it on every outcome.
     */
    private ProgressDialog mDialog;
    private RequestParams params;
    private PurchaseModel itemPurchaseModel;

    public VerifySubmitAsynctask(Activity activity, String url, RequestParams params, PurchaseModel itemPurchaseModel) {
        this.activity = activity;
        this.url = url;
        this.params = params;
        this.itemPurchaseModel = itemPurchaseModel;
    }

    public void execute() {
        // Indeterminate and cancelable; closing it does not stop the request.
        mDialog = ProgressDialog.show(
                activity,
                "",
                activity.getString(R.string.please_wait),
                true,
                true
        );
        new PostAsynctask(activity, url, params, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }

                // A successful submit shows no dialog of its own; only the closing of the progress
                // dialog signals it.
                if (statusCode != HttpURLConnection.HTTP_OK) {
                    // No body, or JSON with no error object, means no message is shown.
                    if (responseBody != null) {
                        try {
                            ErrorDialogModel errorDialogModel = new Gson().fromJson(new String(responseBody), ErrorDialogModel.class);

                            if (errorDialogModel != null && errorDialogModel.getError() != null)
                                DialogUtils.getDialogError(activity, itemPurchaseModel, errorDialogModel.getError().getMessage());
                        } catch (JsonSyntaxException e) {
                            // A body that is not JSON shows no dialog.
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures are handled exactly like non-200 successes by reusing onSuccess.
                onSuccess(statusCode, headers, responseBody);
            }
        });
    }
}
