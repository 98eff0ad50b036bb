/*
 * Shows a badge alert as a full-screen custom Toast once the badge picture has been fetched. The
 * public showToastBadge packs the badge, handler and context into a DownloadImagesParam and starts
 * a DownloadImagesTask. The task's background step downloads and decodes the picture, and
 * onPostExecute passes the result to the private showToastBadge, which posts the view work to the
 * given handler. The toast is built only if AppSetting.M_ACTIVITY is non-null at that moment, and
 * tapping it broadcasts an intent and hides the layout.
 */
package com.pelleren.beerlao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.bean.BadgeAlert;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AnimationBadge {

    /**
     * Returns before anything is shown: the download runs in the AsyncTask background step, and
     * the toast follows from onPostExecute.
     */
    public static void showToastBadge(BadgeAlert pBadge, Handler pHandler, Context pContext) {
        DownloadImagesParam objDownloadImagesParam = new DownloadImagesParam(pBadge, pHandler,
                pContext);
        new DownloadImagesTask().execute(objDownloadImagesParam);
    }

    /**
     * pBitmap is null when the download or decode failed; the toast is still built, and
     * setImageBitmap(null) leaves the badge image empty.
     */
    private static void showToastBadge(final BadgeAlert pBadge, Handler pHandler,
            final Context pContext, final Bitmap pBitmap) {
        // The view work runs on pHandler's thread, so the caller must pass a handler on a thread
        // that may touch views, such as the main thread.
        pHandler.post(new Runnable() {
            @Override
            public void run() {
                // The inflater and the rootContainer parent come from the activity stored in
                // AppSetting, not from pContext; when that activity is null, nothing is shown and
                // the bitmap is dropped.
                if (AppSetting.M_ACTIVITY != null) {
                    LayoutInflater inflater = AppSetting.M_ACTIVITY.getLayoutInflater();

                    final View layout = inflater.inflate(R.layout.toast_badge,
                            (ViewGroup) AppSetting.M_ACTIVITY.findViewById(R.id.rootContainer));

                    final LinearLayout layoutMarketRoot = (LinearLayout) layout
                            .findViewById(R.id.layoutMarketRoot);
                    ImageView ivBadge = (ImageView) layout.findViewById(R.id.ivBadge);
                    TextView tvBadgeName = (TextView) layout.findViewById(R.id.tvBadgeName);
                    TextView tvBadgeLevel = (TextView) layout.findViewById(R.id.tvBadgeLevel);
                    TextView tvPoint = (TextView) layout.findViewById(R.id.tvPoint);

                    ivBadge.setImageBitmap(pBitmap);
                    tvBadgeName.setText(pBadge.name);

                    NumberFormat formatter = new DecimalFormat("###,###,###");

                    // Points and level share the grouping format, so 12500 points shows as 12,500
                    // and level 3 shows as "x3 " with a trailing space.
                    tvPoint.setText(formatter.format(pBadge.points));
                    tvBadgeLevel.setText("x" + formatter.format(pBadge.level) + " ");

                    // Only levels above 1 show the multiplier label, so level 1 hides it while
                    // level 2 shows "x2 ".
                    if (pBadge.level > 1) {
                        tvBadgeLevel.setVisibility(View.VISIBLE);
                    } else {
                        tvBadgeLevel.setVisibility(View.GONE);
                    }

                    layoutMarketRoot.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Sends, through pContext, a broadcast with a fixed action carrying
                            // RESULT_OK under "result" and GOTO_MARKET under "content", for
                            // whichever receiver listens for that action.
                            Intent intent = new Intent("com.samsung.reflection.service.receiver");
                            intent.putExtra("result", Activity.RESULT_OK);
                            intent.putExtra("content", "GOTO_MARKET");
                            pContext.sendBroadcast(intent);

                            // Hides the toast's content at once; the toast itself is not cancelled
                            // and lasts its LENGTH_LONG duration.
                            layout.setVisibility(View.GONE);
                        }
                    });

                    Toast toast = new Toast(pContext);

                    toast.setGravity(Gravity.FILL, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();
                }
            }
        });
    }

    /**
     * Bundles the three arguments, because AsyncTask takes a single parameter type.
     */
    public static class DownloadImagesParam {
        public BadgeAlert gBadge;
        public Handler gHandler;
        public Context gContext;

        public DownloadImagesParam(BadgeAlert pBadge, Handler pHandler, Context pContext) {
            gBadge = pBadge;
            gHandler = pHandler;
            gContext = pContext;
        }
    }

    public static class DownloadImagesTask extends AsyncTask<DownloadImagesParam, Void, Bitmap> {

        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
         * the field carries the request from the worker thread to the UI thread.
         */
        DownloadImagesParam gObjDownloadImagesParam;

        @Override
        protected Bitmap doInBackground(DownloadImagesParam... params) {
            // Only the first parameter is used; any extra ones passed to execute are ignored.
            gObjDownloadImagesParam = params[0];
            // The picture URL is the API base, then "api/badge/", the badge id and "/picture", so
            // id 42 gives <base>api/badge/42/picture.
            String image_url = AppSetting.API_URL_BUZZEBEES + "api/badge/"
                    + gObjDownloadImagesParam.gBadge.id + "/picture";
            return download_Image(image_url);
        }

        /**
         * Returns null when connecting or reading throws IOException; BitmapFactory.decodeStream
         * also yields null for data it cannot decode.
         */
        private Bitmap download_Image(String url) {
            Bitmap bm = null;
            try {
                URL aURL = new URL(url);
                URLConnection conn = aURL.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);
                bm = BitmapFactory.decodeStream(bis);
                bis.close();
                is.close();
                return bm;

            } catch (IOException e) {
                Log.e("Hub", "Error getting the image from server : " + e.getMessage());
            }
            return bm;
        }

        /**
         * Runs on the UI thread and shows the toast even when result is null.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            showToastBadge(gObjDownloadImagesParam.gBadge, gObjDownloadImagesParam.gHandler,
                    gObjDownloadImagesParam.gContext, result);
        }
    }
}
