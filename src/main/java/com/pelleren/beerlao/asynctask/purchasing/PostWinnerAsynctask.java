/*
 * Posts the given RequestParams to a URL behind a cancelable progress dialog and shows the result
 * for the purchase item. execute opens the dialog, then starts PostAsynctask with a callback that
 * dismisses it first. On HTTP 200 the body is parsed into PostWinnerModel and passed with the item
 * to DialogUtils.getDialogPostWinner. On any other status the body is read as ErrorDialogModel,
 * and its message is shown. Failure callbacks are sent through the same handler, so the status
 * code alone decides the branch.
 */
package com.pelleren.beerlao.asynctask.purchasing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.model.dialog.ErrorDialogModel;
import com.pelleren.beerlao.model.dialog.PostWinnerModel;
import com.pelleren.beerlao.model.purchase.PurchaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;

import java.net.HttpURLConnection;

import cz.msebera.android.httpclient.Header;

public class PostWinnerAsynctask {

    private final String TAG = PostWinnerAsynctask.class.getName();

    private Activity activity;
    private String url;
    /**
     * Set only by execute; the callback dismisses it before any result dialog opens, so the two
     * never overlap.
     */
    private ProgressDialog mDialog;
    private RequestParams params;
    private PurchaseModel itemPurchaseModel;

    public PostWinnerAsynctask(Activity activity, String url, RequestParams params, PurchaseModel itemPurchaseModel) {
        this.activity = activity;
        this.url = url;
        this.params = params;
        this.itemPurchaseModel = itemPurchaseModel;
    }

    public void execute() {
        // Indeterminate and cancelable: the user can close the dialog, but the request is not
        // stopped by that.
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

                // Only an exact 200 counts as a winner result; other 2xx codes are treated like
                // errors.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    Log.e("PostWinner onSuccess", new String(responseBody));
                    PostWinnerModel postWinnerModel = new Gson().fromJson(new String(responseBody), PostWinnerModel.class);
                    DialogUtils.getDialogPostWinner(activity, itemPurchaseModel, postWinnerModel);
                } else {
                    // A null body or JSON without an error object shows nothing beyond closing the
                    // progress dialog.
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
                // Delegates to onSuccess with the same status, headers and body; the Throwable is
                // not used.
                onSuccess(statusCode, headers, responseBody);
            }
        });
    }
}
