/*
 * Posts to the given URL with no request parameters while a cancelable progress dialog is on
 * screen, then reports the server's answer in a dialog. execute shows the dialog first and hands a
 * callback to PostAsynctask. The callback closes the dialog. On HTTP 200 it parses the body into
 * ConfirmOnDialogDealsGetModel and shows it with the purchase item. On any other status it tries
 * to read an ErrorDialogModel and show its message. Failure callbacks go through the same handler,
 * so the status code alone picks the branch.
 */
package com.pelleren.beerlao.asynctask.purchasing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.dialog.ConfirmOnDialogDealsGetModel;
import com.pelleren.beerlao.model.dialog.ErrorDialogModel;
import com.pelleren.beerlao.model.purchase.PurchaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.HttpURLConnection;

import cz.msebera.android.httpclient.Header;

public class PostUsedAsynctask {

    private final String TAG = PostUsedAsynctask.class.getName();

    private Activity activity;
    private String url;
    /**
     * Created in execute and dismissed by the response callback, which checks for null before
     * dismissing.
     */
    private ProgressDialog mDialog;
    private PurchaseModel itemPurchaseModel;

    public PostUsedAsynctask(Activity activity, String url, PurchaseModel item) {
        this.activity = activity;
        this.url = url;
        this.itemPurchaseModel = item;
    }

    public void execute() {
        // The two trailing true arguments make the dialog indeterminate and cancelable, so the
        // user can close it while the request keeps running.
        mDialog = ProgressDialog.show(
                activity,
                "",
                activity.getString(R.string.please_wait),
                true,
                true
        );

        // null is passed where the other purchasing tasks pass RequestParams; the URL alone
        // carries the request.
        new PostAsynctask(activity, url, null, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }

                if (statusCode == HttpURLConnection.HTTP_OK) {
                    Log.e("PostUsed onSuccess", new String(responseBody));
                    ConfirmOnDialogDealsGetModel confirmDialogDeals = new Gson().fromJson(new String(responseBody), ConfirmOnDialogDealsGetModel.class);
                    DialogUtils.getDialogShowCode(activity, itemPurchaseModel, confirmDialogDeals);
                } else {
                    // A non-200 reply with no body, or with JSON that has no error object, ends
                    // with only the progress dialog dismissed.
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
                // Failures reuse the success handler, so any status other than 200 takes the error
                // branch there as well.
                onSuccess(statusCode, headers, responseBody);
            }
        });
    }
}
