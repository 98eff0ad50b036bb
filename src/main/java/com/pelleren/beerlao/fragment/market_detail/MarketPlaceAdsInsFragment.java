/*
 * Shows a watch-an-ad campaign. When the campaign's condition passes, a tap either opens the
 * survey screen at once for a photo-gallery ad or fetches the ad's video to shared storage and
 * opens the survey with the local copy. Setup fills the texts from itemMarketDetail and converts
 * it into paramCampaign, which the tap handler, the Wi-Fi prompt and the download then read.
 * checkFileExists sets file and fileName, which startDownload and the download callbacks share.
 * url is set when a download starts, so the back key can stop it.
 */
package com.pelleren.beerlao.fragment.market_detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.aigestudio.downloader.bizs.DLManager;
import cn.aigestudio.downloader.interfaces.DLTaskListener;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.util.BBUtil;
import com.pelleren.lib.activity.SurveyFragmentActivity;
import com.pelleren.beerlao.bean.CampaignView;
import com.google.gson.Gson;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketPlaceAdsInsFragment extends BaseMarketDetail {
    /**
     * Ad type value that sends a tap straight to the survey screen with no video download.
     */
    private final String TYPE_PHOTOGRAPHY = "photogallery";
    private final String TAG = MarketPlaceAdsInsFragment.class.getName();
    /**
     * Path segments of the ad source, kept only from the split until the last segment is picked as
     * fileName.
     */
    private String[] arrTemp;

    @InjectView(R.id.text_view_subtitle)
    TextView textViewSubtitle;
    @InjectView(R.id.btnAds)
    Button btnAds;
    @InjectView(R.id.text_view_point)
    TextView textViewPoint;
    @InjectView(R.id.main_dl_pb1)
    ProgressBar mainDlPb1;
    @InjectView(R.id.tvPercentLoader)
    TextView tvPercentLoader;

    /**
     * Source of the running download; it stays null until startDownload begins one, so the back
     * key only stops a download that was started.
     */
    private String url = null;
    private File file;
    private String fileName = null;
    /** Starts the download once Wi-Fi connects, after the user agreed to turn it on; else null. */
    private BroadcastReceiver wifiReceiver;
    /**
     * Folder for downloaded ad videos; it ends in a separator so fileName can be concatenated onto
     * it directly.
     */
    private String destUri = Environment.getExternalStorageDirectory().getPath() + File.separator + AppSetting.PATH_ROOT_BUZZEBEES + File.separator + "AdVideo" + File.separator;

    @Override
    protected void onLoadFromUrl() {
        setupWidgetBase();
        setupWidget();
    }

    @Override
    protected void createLayoutBase(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupWidget();
        loadData();
        // The back-key hook is attached once, when the layout is first built, not on later reloads
        // from the URL.
        setupBackPress();
    }

    private void setupWidget() {
        if (itemMarketDetail != null) {
            btnAds.setVisibility(View.VISIBLE);
            btnAds.setText(getString(R.string.campaign_detail_ad_botton_post_watchad));
            textViewTitle.setText(itemMarketDetail.getName());
            textViewSubtitle.setText(itemMarketDetail.getAgencyName());
            // The points text shows the per-unit reward, formatted with formatterPercent, only
            // while the campaign's condition passes; otherwise the ad is shown as already watched.
            if( itemMarketDetail.isConditionPass() )
                textViewPoint.setText(getString(R.string.campaign_detail_ad_points) + formatterPercent.format(BBUtil.CTypeDouble(itemMarketDetail.getPointPerUnit())));
            else
                textViewPoint.setText(getString(R.string.campaign_detail_ad_watched));

            checkLike();
            try {
                // Round-trips the item through Gson JSON into a CampaignView, which the tap
                // handler, the file check and the download all read.
                paramCampaign = new CampaignView(new JSONObject(new Gson().toJson(itemMarketDetail)));
            } catch (JSONException e) { e.printStackTrace(); }
            // Progress starts visible and is hidden for a failed condition, a photo-gallery ad, or
            // a video already on disk, so it stays only for a video still to be fetched.
            visibleProgress( View.VISIBLE );
            if( !itemMarketDetail.isConditionPass() )
                visibleProgress( View.GONE );
            else {
                if (paramCampaign.campaignExtra.campaignExtraAd.Type.equals(TYPE_PHOTOGRAPHY))
                    visibleProgress( View.GONE );
                else {
                    // Sets file from the first ad item so that its presence on disk can be tested.
                    checkFileExists();
                    if( file.exists() )
                        visibleProgress( View.GONE );

                }
            }
        }
    }

    @OnClick(R.id.btnAds)
    public void onSubmit(final View v) {
        if (itemMarketDetail != null) {
            // A failed condition shows the campaign's alert text instead of opening anything.
            if( !itemMarketDetail.isConditionPass() )
                showToast(mActivity, itemMarketDetail.getConditionAlert());
            else {
                checkWifi();
            }
        }
    }

    private void checkWifi() {
        // Photo-gallery ads need no download and open the survey directly with request code 0.
        if (paramCampaign.campaignExtra.campaignExtraAd.Type.equals(TYPE_PHOTOGRAPHY)) {
            Intent intent = new Intent(mActivity, SurveyFragmentActivity.class);
            intent.putExtra("campaign", paramCampaign);
            startActivityForResult(intent, 0);
        } else {
            // The size comes from the first ad item only. 10485760 is 10 × 1024 × 1024 bytes, so a
            // 12,000,000-byte video with Wi-Fi off triggers the prompt, while a 5,000,000-byte one
            // downloads at once.
            long lgFileSize = BBUtil.CTypeLong(paramCampaign.campaignExtra.campaignExtraAd.ArrayCampaignExtraAdItems.get(0).Size);
            final WifiManager wManager = (WifiManager) mActivity.getSystemService(Context.WIFI_SERVICE);
            // Ask before downloading files larger than 10 MB without Wi-Fi
            if (lgFileSize > 10485760 && !wManager.isWifiEnabled()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage(getString(R.string.dialog_message_alert_wifi))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface p_dialog, int id) {
                                p_dialog.cancel();
                                // Yes turns Wi-Fi on and leaves the download to the receiver,
                                // because the connection is not up yet when setWifiEnabled
                                // returns.
                                wManager.setWifiEnabled(true);
                                wifiReceiver = new BroadcastReceiver() {
                                    @Override
                                    public void onReceive(Context context, Intent intent) {
                                        // Connectivity broadcasts also arrive for other changes;
                                        // only a Wi-Fi network type unregisters this receiver and
                                        // starts the download, so it fires once.
                                        if (BBUtil.CheckNetworkType(context) == ConnectivityManager.TYPE_WIFI) {
                                            mActivity.unregisterReceiver(this);
                                            wifiReceiver = null;
                                            startDownload();
                                        }
                                    }
                                };
                                mActivity.registerReceiver(wifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                            }
                        })
                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface p_dialog, int id) {
                                p_dialog.cancel();
                                // No starts the download right away over whatever network is
                                // current.
                                startDownload();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            } else
                startDownload();
        }
    }

    private void checkFileExists() {
        // With no ad items, file and fileName keep their earlier values.
        if (paramCampaign.campaignExtra.campaignExtraAd.ArrayCampaignExtraAdItems != null) {
            // fileName becomes the last path segment of the source when there is more than one
            // segment, else the caption; for example the source a/b/clip.mp4 splits into three
            // parts and gives clip.mp4.
            arrTemp = paramCampaign.campaignExtra.campaignExtraAd.ArrayCampaignExtraAdItems.get(0).Src.split("/");
            fileName = paramCampaign.campaignExtra.campaignExtraAd.ArrayCampaignExtraAdItems.get(0).Caption;
            if (arrTemp.length >= 2)
                fileName = arrTemp[arrTemp.length - 1];
            if (!fileName.contains(".mp4"))
                fileName = fileName + fileName + ".mp4";
            file = new File(destUri.concat(fileName));
        }
    }

    public void startDownload() {
        // Recomputes the target path, so a video finished by an earlier download is found here and
        // opened instead of being fetched again.
        checkFileExists();
        if (file.exists()) {
            Intent intent = new Intent(mActivity, SurveyFragmentActivity.class);
            // The survey receives the local video path through the campaign object.
            paramCampaign.campaignExtra_video_download_uri = file.toString();
            intent.putExtra("campaign", paramCampaign);
            startActivityForResult(intent, 0);
            return;
        }
        Log.e("urlDownload", fileName);
        Log.e("urlDownload path", destUri);
        Log.e("urlDownload url", paramCampaign.campaignExtra.campaignExtraAd.ArrayCampaignExtraAdItems.get(0).Src);
        // A max of 100 lets the download's progress value go straight into the bar as a percent.
        mainDlPb1.setMax(100);
        url = paramCampaign.campaignExtra.campaignExtraAd.ArrayCampaignExtraAdItems.get(0).Src;
        DLManager.getInstance(mActivity).dlStart(
                url,
                destUri,
                new DLTaskListener() {
                    @Override
                    public void onProgress(final int progress) {
                        // Progress callbacks are posted to the UI thread before they touch
                        // widgets.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setProgressDownload(progress);
                            }
                        });
                    }

                    @Override
                    public void onFinish(File file) {
                        super.onFinish(file);
                        // The finished file is renamed to destUri plus fileName, the same path
                        // checkFileExists builds, so the next tap finds it and opens the survey;
                        // finishing a download does not open the survey by itself.
                        File to = new File(destUri, fileName);
                        if (fileName != null) {
                            file.renameTo(to);
                            visibleProgress(View.GONE);
                        }
                    }

                    @Override
                    public boolean onConnect(int type, String msg) {
                        Log.d("DLManager onConnect", String.format("type -> %1$d, msg -> %2$s", type, msg));
                        return super.onConnect(type, msg);
                    }

                    @Override
                    public void onStart(String fileName, String url) {
                        super.onStart(fileName, url);
                        visibleProgress(View.VISIBLE);
                        Log.d("DLManager onStart", String.format("fileName -> %1$s, url -> %2$s", fileName, url));
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        visibleProgress(View.GONE);
                        Log.d("DLManager onError", String.format("error -> %1$s", error));
                    }
                });
    }

    /**
     * Runs on the UI thread; a progress of 42 sets the bar to 42 of 100 and the label to 42 %.
     */
    private void setProgressDownload(int progress) {
        mainDlPb1.setProgress(progress);
        tvPercentLoader.setText(progress + " %");
    }

    /**
     * Posts the change to the UI thread so that download callbacks can call it, and always shows
     * or hides the bar and the label together.
     */
    private void visibleProgress(final int visibility) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainDlPb1.setVisibility(visibility);
                tvPercentLoader.setVisibility(visibility);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A download that still waits for Wi-Fi does not start once the screen is gone
        if (wifiReceiver != null)
            mActivity.unregisterReceiver(wifiReceiver);
    }

    private void setupBackPress() {
        // The root view must hold focus to receive key events at all.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Releasing the back key stops a started download through DLManager; returning
                // false leaves the event unconsumed, so normal back handling still runs.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    if( url != null ) {
                        DLManager.getInstance(mActivity).dlStop( url );
                    }
                }
                return false;
            }
        } );
    }
}
