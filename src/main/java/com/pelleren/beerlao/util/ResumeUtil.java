/*
 * Sends a time-limited device resume report to a remote API and reacts to its reply with dialogs.
 * callResume reads the last send time through UserLogin, and skips the report unless it is forced,
 * was never sent, or is over 4 hours old; it then collects device details and posts them.
 * GetResumeListener stores the returned token and config values, then on the UI thread shows at
 * most one of the logout, blocked-use or new-version dialogs. callUpdateDeviceNoti posts a similar
 * device update whose reply is only logged. Every dialog helper does nothing while its activity is
 * finishing.
 */
package com.pelleren.beerlao.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.http.BuzzbeesRestClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeUtil {
    /**
     * Used by showDialogHasNewVersion: ClickPositive runs after the store is opened, and
     * ClickNegative after the dialog is closed with No.
     */
    public interface AlertDialogCallback {
        public void ClickPositive();

        public void ClickNegative();
    }

    /**
     * Log tag shared by callResume, the dialog helpers and GetResumeListener.
     */
    private static String LOGCAT = "buzzebees.resume";

    /**
     * Returns the stored last resume time in milliseconds. It is unchanged when the call is
     * skipped or no token is saved. Otherwise it is the current time, saved as soon as the request
     * is sent. appContext supplies stored values, while activity is handed to the listener for
     * dialogs.
     */
    public static long callResume(Context appContext, Activity activity, boolean isForceCall) {

        // A stored value of 0 is treated below as never sent.
        long lastResumeTime = UserLogin.GetLastResumeTime(appContext);
        Date date = new Date();
        // Elapsed whole seconds, e.g. a last send 3,600,000 ms ago gives 3600, well under the
        // 14400-second (4-hour) limit.
        long difftime = (date.getTime() - lastResumeTime) / 1000;

        Log.i(LOGCAT, "isForceCall:" + isForceCall);

        Log.i(LOGCAT, lastResumeTime + " - " + date.getTime() + " = " + difftime);
        // Skips only when all three hold: the report is recent, one was recorded, and the call is
        // not forced. A first run (stored 0) or isForceCall true always goes on to the token
        // check.
        if (difftime <= 14400 && lastResumeTime != 0 && !isForceCall) {

            Log.i(LOGCAT, "Not call resume, time is less than 4 hours...");

        } else {
            // Without a saved token nothing is sent and the stored time is left alone, so the next
            // call tries again.
            String strTokenBuzzeBees = UserLogin.GetTokenBuzzeBees(appContext);

            if (strTokenBuzzeBees != null && !strTokenBuzzeBees.equals("")) {
                // The token travels in the query string; the log line before the post prints the
                // URL without it.
                String url = AppSetting.API_URL_BUZZEBEES + "api/auth/device_resume?token=" + strTokenBuzzeBees;
                RequestParams params = new RequestParams();

                String versionName = "";
                try {
                    // If the package lookup fails, versionName stays empty and client_version is
                    // just the fixed prefix.
                    versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                }

                params.put("client_version", "android_beerlao" + versionName);

                // ANDROID_ID
                String android_id = UserLogin.GetAndroidID(activity);
                // The ID is read through the activity rather than appContext; a null ID is sent as
                // an empty string.
                if (android_id == null) {
                    android_id = "";
                }
                params.put("uuid", android_id);

                // OS
                String AndroidVersion = Build.VERSION.RELEASE;
                params.put("os", "android " + AndroidVersion);

                // BRAND MODEL
                String platform = Build.MANUFACTURER + " " + Build.PRODUCT;
                params.put("platform", platform);

                // GCM ID
                String gcm_id = FirebaseInstanceId.getInstance().getToken();
                // The push token from FirebaseInstanceId is saved before it is sent, so UserLogin
                // holds the value just reported. getToken can return null while no token has been
                // generated yet, and that value is passed on as it is.
                UserLogin.SetGCM_ID(appContext, gcm_id);
                params.put("device_token", gcm_id);
                Log.i("ACCTOKEN", "Resume= " + UserLogin.GetGCM_ID(appContext));
                // GCM ON/OFF

                if (UserLogin.GetIsNotificationOn(appContext)) {
                    params.put("device_noti_enable", "true");
                } else {
                    params.put("device_noti_enable", "true");
                }

                // MAC ADDRESS
                params.put("mac_address", android_id);

                // CARRIER
                String carrier = PhoneManagerUtil.GetSimOperator(appContext);
                params.put("carrier", carrier);

                Log.i(LOGCAT, "resume=" + AppSetting.API_URL_BUZZEBEES + "api/auth/device_resume");

                // The post is asynchronous. GetResumeListener handles the reply later and keeps
                // both the context and the activity so it can show dialogs.
                BuzzbeesRestClient.post(url, params, new GetResumeListener(appContext, activity));

                // The time is recorded when the request is sent, not when it succeeds, so even a
                // failed request holds off the next unforced call for 4 hours.
                lastResumeTime = date.getTime();
                UserLogin.SetLastResumeTime(appContext, lastResumeTime);

            }
        }

        return lastResumeTime;

    }

    /**
     * Shows a one-button alert that only closes. setCancelable(false) means back presses and
     * outside taps do not dismiss it.
     */
    public static void showDialogBuzzebeesError(final String header
            , final String message
            , final Activity activity) {

        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(header);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Same alert as the error dialog, but pressing Ok also logs the user out with
     * UserLogin.Logout.
     */
    public static void showDialogNeedLogout(final String header
            , final String message
            , final Activity activity) {

        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(header);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // Because the dialog is not cancelable, this button is the
                                    // only way to close it, so closing it always logs the user
                                    // out.
                                    UserLogin.Logout(activity, true);
                                }
                            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Both answers log the user out. Yes also opens the store listing for the package named by
     * AppSetting.UriPlayStoreBuzzebees.
     */
    public static void showDialogAllowUse(final String header
            , final String message
            , final Activity activity) {


        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(header);
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    UserLogin.Logout(activity, true);

                                    final String appNameBuzzebees = AppSetting.UriPlayStoreBuzzebees;
                                    try {
                                        // Tries the store app's market URI first. If no activity
                                        // handles it, the same listing opens as a web page
                                        // instead.
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appNameBuzzebees)));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appNameBuzzebees)));
                                    }
                                }
                            }).setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    UserLogin.Logout(activity, true);
                                }
                            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Limits the prompt to one at a time with a stored flag, which is checked first and set before
     * showing, so a call while the flag is true does nothing. Yes clears the flag and opens the
     * store. No keeps the flag set, which suppresses later prompts until something clears it.
     * callback may be null.
     */
    public static void showDialogHasNewVersion(final String header
            , final String message
            , final Activity activity
            , final AlertDialogCallback callback) {

        if (!activity.isFinishing() && !UserLogin.GetIsshowDialogHasNewVersion(activity.getApplicationContext())) {
            try {
                // The flag is set before the dialog is built, so later calls stay suppressed even
                // if building or showing throws.
                UserLogin.SetIsshowDialogHasNewVersion(activity.getApplicationContext(), true);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(header);
                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Clearing the flag lets a later call show the prompt
                                        // again if the user comes back without updating.
                                        UserLogin.SetIsshowDialogHasNewVersion(activity.getApplicationContext(), false);

                                        final String appNameBuzzebees = AppSetting.UriPlayStoreBuzzebees;
                                        try {
                                            // Same two-step store launch as in showDialogAllowUse:
                                            // the market URI first, then the web page.
                                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appNameBuzzebees)));
                                        } catch (android.content.ActivityNotFoundException anfe) {
                                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appNameBuzzebees)));
                                        }

                                        if (callback != null) {
                                            callback.ClickPositive();
                                        }
                                    }
                                }).setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        UserLogin.SetIsshowDialogHasNewVersion(activity.getApplicationContext(), true);

                                        if (callback != null) {
                                            callback.ClickNegative();
                                        }

                                    }
                                });

                AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception e) {
                // Any failure while building or showing the dialog is logged and swallowed,
                // leaving the flag set.
                Log.e(LOGCAT, "Unable to showDialogHasNewVersion():" + e.getMessage());
            }
        }
    }

    /**
     * Posts the token, OS, push token, notification flag and device ID to update_device. Here the
     * token goes in the form body rather than the URL. Unlike callResume, there is no time limit
     * and no stored timestamp, and nothing is sent without a saved token.
     */
    public static void callUpdateDeviceNoti(Context appContext) {

        String strTokenBuzzeBees = UserLogin.GetTokenBuzzeBees(appContext);

        if (strTokenBuzzeBees != null && !strTokenBuzzeBees.equals("")) {
            String url = AppSetting.API_URL_BUZZEBEES + "api/auth/update_device";
            RequestParams params = new RequestParams();
            DeviceHelper deviceHelper = new DeviceHelper(appContext);

            // TOKEN
            params.put("token", strTokenBuzzeBees);
            // OS
            String AndroidVersion = Build.VERSION.RELEASE;
            params.put("os", "android " + AndroidVersion);
            Log.d("OAT", "os= android " + AndroidVersion);

            // GCM ID
            String gcm_id = FirebaseInstanceId.getInstance().getToken();
            // As in callResume, the fresh push token is stored before it is sent.
            UserLogin.SetGCM_ID(appContext, gcm_id);
            params.put("device_token", gcm_id);
            Log.i("ACCTOKEN", "UpdateNoti= " + UserLogin.GetGCM_ID(appContext));
            // GCM ON/OFF
            if (UserLogin.GetIsNotificationOn(appContext)) {
                params.put("device_noti_enable", "true");
            } else {
                params.put("device_noti_enable", "true");
            }

            //  ANDROID_ID
            String android_id = UserLogin.GetAndroidID(appContext);
            params.put("mac_address", android_id);
            Log.d("OAT", "mac_address= " + android_id);

            Log.i("gift.noti", "update_device=" + url);
            Log.d("OAT", "update_device= " + url);

            // The reply is only logged by GetUpdateDeviceListener; nothing on the device changes.
            BuzzbeesRestClient.post(url, params, new GetUpdateDeviceListener(appContext));
        }

    }


    /**
     * Handles the update_device reply by logging the status code on success and printing the stack
     * trace on failure.
     */
    private static class GetUpdateDeviceListener extends AsyncHttpResponseHandler {
        private Context gAppContext;

        public GetUpdateDeviceListener(Context appContext) {
            this.gAppContext = appContext;
        }

        @Override
        public void onSuccess(int statusCode, Header[] header, byte[] body) {
            int response_code = statusCode;

            Log.d("gift.noti", "(GetUpdateDeviceListener|onComplete)response={" + response_code + "}:" + body);
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Handles the resume reply; only status 200 gets past logging. The body is parsed twice: once
     * for the new token, then for the version object. A token-parsing error is logged on its own
     * and does not skip the version checks.
     */
    private static class GetResumeListener extends AsyncHttpResponseHandler {
        private Context gAppContext;
        private Activity gActivity;

        public GetResumeListener(Context appContext, Activity activity) {
            this.gAppContext = appContext;
            this.gActivity = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] header, byte[] body) {
            int response_code = statusCode;
            String response_text = new String(body);

            Log.d(LOGCAT, "(GetResumeListener|onComplete)response={" + response_code + "}:" + response_text);

            // Any other success status is logged and otherwise ignored.
            if (response_code == 200){

                try {
                    JSONObject json = new JSONObject(response_text);
                    String token = JsonUtil.getString(json, "token");
                    // The stored token is replaced with whatever JsonUtil returns for the "token"
                    // key.
                    UserLogin.SetTokenBuzzeBees(gAppContext, token);
                }
                catch (JSONException ex){
                    Log.e(LOGCAT, "(JSONException|GetResumeListener):" + ex.getMessage());
                }

                try{

                    JSONObject jsonRoot = new JSONObject(response_text);
                    // getJSONObject throws a JSONException when "version" is missing or not an
                    // object. The outer catch then shows the generic error dialog.
                    JSONObject version = jsonRoot.getJSONObject("version");

                    final boolean allow_use = JsonUtil.getBoolean(version, "allow_use");
                    final boolean has_new_version = JsonUtil.getBoolean(version, "has_new_version");
                    final boolean token_need_logout = JsonUtil.getBoolean(version, "token_need_logout");
                    String urlImageConfig = JsonUtil.getString(version, "url_dashboard_image");
                    String urlImageFooterConfig = JsonUtil.getString(version, "url_dashboard_footer");

                    // The basket flag is saved before the other flags are acted on, whatever
                    // values they hold.
                    UserLogin.SetIsShowShoppingBasket(gAppContext,JsonUtil.getBoolean(version, "is_show_shopping_basket_button_on_marketplace_buzzebees"));

                    Logger.json(jsonRoot.toString());

                    Log.i(LOGCAT, "allow_use=" + allow_use);
                    Log.i(LOGCAT, "has_new_version=" + has_new_version);
                    Log.i(LOGCAT, "token_need_logout=" + token_need_logout);

                    // A URL is saved only when it is non-null, so a null value keeps the
                    // previously stored URL.
                    if (urlImageConfig != null) {
                        UserLogin.SetImageConfig(gAppContext, urlImageConfig);
                    }
                    if (urlImageFooterConfig != null){
                        UserLogin.SetImageFooterConfig(gAppContext,urlImageFooterConfig);
                    }

                    // Dialogs must be shown on the UI thread. With no activity, the values above
                    // are still saved, but no dialog appears.
                    if (gActivity != null) {
                        gActivity.runOnUiThread(new Runnable() {
                            public void run() {

                                // The checks run in order: logout beats blocked use, which beats
                                // new version. For example, token_need_logout true with allow_use
                                // false shows only the logout dialog.
                                if (token_need_logout){
                                    Log.i(LOGCAT, "this token need to logout...");
                                    String strApp_name = "";
                                    String strNeedLogout_message = "";
                                    // If a string resource cannot be read, the dialog still shows
                                    // with empty text instead of being skipped.
                                    try {
                                        strApp_name = gAppContext.getString(R.string.app_name);
                                        strNeedLogout_message = gAppContext.getString(R.string.auth_token_need_logout);

                                    } catch (Exception e) {
                                        Log.i(LOGCAT, "Exception := " + e.toString());
                                    }

                                    ResumeUtil.showDialogNeedLogout(strApp_name
                                            , strNeedLogout_message
                                            , gActivity);

                                }
                                else if (!allow_use) {
                                    Log.i(LOGCAT, "don't allow use, close application...");
                                    String strApp_name = "";
                                    String strAllow_use_message = "";
                                    try {
                                        strApp_name = gAppContext.getString(R.string.app_name);
                                        strAllow_use_message = gAppContext.getString(R.string.auth_allow_use_message);

                                    } catch (Exception e) {
                                        Log.i(LOGCAT, "Exception := " + e.toString());
                                    }

                                    ResumeUtil.showDialogAllowUse(strApp_name
                                            , strAllow_use_message
                                            , gActivity);
                                }
                                else if (has_new_version) {
                                    Log.i(LOGCAT, "have new version?");
                                    String strApp_name = "";
                                    String strHas_new_version_message = "";
                                    try {
                                        strApp_name = gAppContext.getString(R.string.app_name);
                                        strHas_new_version_message = gAppContext.getString(R.string.auth_has_new_version_message);

                                    } catch (Exception e) {
                                        Log.i(LOGCAT, "Exception := " + e.toString());
                                    }

                                    // A null callback means neither button triggers any follow-up
                                    // after the store launch or dismissal.
                                    ResumeUtil.showDialogHasNewVersion(strApp_name
                                            , strHas_new_version_message
                                            , gActivity
                                            , null);
                                }
                                else {
                                    Log.i(LOGCAT, "do nothing...");
                                }
                            }
                        });
                    }
                }
                catch (Exception ex) {
                    // Any exception in the version block ends up here, for example a missing
                    // version object or invalid JSON. It then shows the generic error dialog if an
                    // activity is present.
                    Log.i(LOGCAT, "Exception:" + ex.getMessage());

                    if (gActivity != null) {
                        gActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                String strApp_name = "";
                                String strBuzzebees_error_message = "";
                                String strBuzzebees_error_message_th = "";
                                try {
                                    strApp_name = gAppContext.getString(R.string.app_name);
                                    strBuzzebees_error_message = gAppContext.getString(R.string.buzzebees_error_message);
                                    strBuzzebees_error_message_th = gAppContext.getString(R.string.buzzebees_error_message_th);

                                } catch (Exception e) {
                                    Log.i(LOGCAT, "Exception := " + e.toString());
                                }

                                // The two error messages are joined with CRLF, so each one appears
                                // on its own line.
                                ResumeUtil.showDialogBuzzebeesError(strApp_name
                                        , strBuzzebees_error_message + "\r\n" + strBuzzebees_error_message_th
                                        , gActivity);
                            }
                        });
                    }
                }

            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Network errors and non-success statuses only print a stack trace. No dialog appears,
            // and the resume time saved before the request is not reverted.
            throwable.printStackTrace();
        }
    }
}
