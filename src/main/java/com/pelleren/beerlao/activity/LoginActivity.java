/*
 * Handles sign-in. On start it logs signing-key digests, then waits 1.5 s and skips ahead if a
 * Buzzebees token is already stored. The login button checks both fields, asks for
 * READ_PHONE_STATE, then posts the credentials with device details. A 200 reply is cached, parsed
 * into loginFacebookModel and copied into UserLogin before the version checks run. Both paths end
 * in intentDashboard, which sets isClickLogin and calls checkShowTutorial; that opens
 * IntroActivity once, with onActivityResult going on to MainActivity, or opens MainActivity
 * directly.
 */
package com.pelleren.beerlao.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.asynctask.PostAsynctask;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.control.TextViewCustomFonts;
import com.pelleren.beerlao.dialog.util.DialogUtils;
import com.pelleren.beerlao.helper.LocalFileHelper;
import com.pelleren.beerlao.model.ErrorModel;
import com.pelleren.beerlao.model.LoginFacebookModel;
import com.pelleren.beerlao.sticker.StickerUtil;
import com.pelleren.beerlao.util.AddOnPermissions;
import com.pelleren.beerlao.util.DeviceHelper;
import com.pelleren.beerlao.util.LanguageSetting;
import com.pelleren.beerlao.util.PhoneManagerUtil;
import com.pelleren.beerlao.util.ResumeUtil;
import com.pelleren.beerlao.util.RxPermissionUtils;
import com.pelleren.beerlao.util.lib_utils.ValidateUtils;
import com.facebook.AccessToken;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LoginActivity extends BaseAppCompatActivity {

    private static String LOGCAT = LoginActivity.class.getName();

    @InjectView(R.id.edt_username)
    EditText edtUsername;
    @InjectView(R.id.edt_password)
    EditText edtPassword;

    /**
     * Progress dialog built inside onLoginWithFacebook; the response callbacks and intentDashboard
     * dismiss it only when it is non-null.
     */
    ProgressDialog gDialog;

    /**
     * Request code that links the IntroActivity started in checkShowTutorial to the branch in
     * onActivityResult that goes on to MainActivity.
     */
    public static final int REQUEST_TUTORIAL = 9901;

    /**
     * Copied from intentDashboard's argument: true after a 200 login reply, false on the delayed
     * auto-login path, where loginFacebookModel is still null and must not be read.
     */
    boolean isClickLogin = false;

    // Back-end login response.
    LoginFacebookModel loginFacebookModel;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {

        // Logs a base64 SHA digest of each signing certificate of "com.pelleren.beerlao". Both lookup
        // failures are ignored, so login goes on without the log.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.pelleren.beerlao",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        loadDataProfile(null);
        StickerUtil.loadStickerSet(mActivity);

        // After 1500 ms the form is skipped when a non-null, non-empty Buzzebees token is stored;
        // passing false means no login reply exists to feed MainActivity's extras.
        new Handler().postDelayed(() -> {
            if (UserLogin.GetTokenBuzzeBees(mActivity) != null && !UserLogin.GetTokenBuzzeBees(mActivity).equals("")) {
                intentDashboard(false);
            }
        }, 1500);

    }

    /**
     * Shared end of both login paths: records whether a fresh login reply exists, closes the
     * progress dialog if one was made, and lets checkShowTutorial pick the next screen.
     */
    private void intentDashboard(boolean isClickLogin) {
        this.isClickLogin = isClickLogin;
        if (gDialog != null) {
            gDialog.dismiss();
        }
        checkShowTutorial();
    }

    @OnClick(R.id.btnLogin)
    public void onClickLogin(View v) {
        // The check trims, so whitespace-only input counts as empty, but the request sends the
        // text untrimmed: " bob " passes and is sent with its spaces.
        if (edtUsername.getText().toString().trim().length() == 0) {
            DialogUtils.getAlertBlurDialog(mActivity, "", "OK", "Information", "Please input Username", "");
        } else if (edtPassword.getText().toString().trim().length() == 0) {
            DialogUtils.getAlertBlurDialog(mActivity, "", "OK", "Information", "Please input Password", "");
        } else {
            // false selects the username login: app_id instead of a Facebook token, the bzbs_login
            // endpoint and login mode 1.
            checkLoginPermission(false);
        }
    }

    @OnClick({R.id.text_view_cannot_login, R.id.text_view_tel})
    public void onClickTel(View v) {
        String phone = "+8562000000000";
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        startActivity(intent);
    }

    /**
     * The login request starts only from the granted callback; when the callback reports false, no
     * request is sent.
     */
    private void checkLoginPermission(boolean isFacebook) {
        new RxPermissionUtils.Builder()
                .with(mActivity)
                .denyPermission("Please allow permission -> [Setting]")
                .permissions(Manifest.permission.READ_PHONE_STATE)
                .callback(new AddOnPermissions() {
                    @Override
                    public void isGranted(boolean granted) {
                        super.isGranted(granted);
                        if (granted) {
                            onLoginWithFacebook(isFacebook);
                        }
                    }
                }).build();
    }

    /**
     * Builds the form parameters from the two fields and device data, posts them with
     * PostAsynctask and handles the reply in its callback; the loading dialog is only queued here,
     * not shown before the method continues.
     */
    private void onLoginWithFacebook(boolean isFacebook) {

        Log.d(LOGCAT, "<!---------------------------------------");
        Log.d(LOGCAT, "private void requestBuzzebeesAuth() {");

        // Show loading dialog.
        gHandler.post(new Runnable() {
            @Override
            public void run() {
                // Any exception while building the dialog is swallowed, so a missing window or
                // tvDialog view does not stop the login.
                try {
                    gDialog = new ProgressDialog(LoginActivity.this);
                    // Cancelable, so Back closes the dialog; nothing here links that dismissal to
                    // the running request.
                    gDialog.setCancelable(true);
                    gDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    gDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    gDialog.show();
                    // The custom layout is set after show(), replacing the content ProgressDialog
                    // builds when shown, so tvDialog can be looked up only after this line.
                    gDialog.setContentView(R.layout.dialog_progress);
                    TextViewCustomFonts tvDialog = (TextViewCustomFonts) gDialog.findViewById(R.id.tvDialog);
                    tvDialog.setText("Please wait...");
                } catch (Exception e) {

                }
            }
        });

        RequestParams params = new RequestParams();

        if (isFacebook) {
            // getCurrentAccessToken() is dereferenced without a check, so this branch needs a
            // logged-in Facebook session; the token is also stored through UserLogin.
            params.put("access_token", AccessToken.getCurrentAccessToken().getToken());
            UserLogin.SetTokenFacebook(mActivity, AccessToken.getCurrentAccessToken().getToken());
            Log.d(LOGCAT, "access_token set");
        } else {
            params.put("app_id", "YOUR_FACEBOOK_APP_ID");
        }

        // Stays empty if the package lookup fails, giving client_version "android_beerlao"; with
        // versionName "2.3" it becomes "android_beerlao2.3".
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(LOGCAT, "Can't get versionName:" + e.getMessage());
        }

        // Username
        params.put("username", edtUsername.getText().toString());
        // Password
        params.put("password", edtPassword.getText().toString());
        params.put("client_version", "android_beerlao" + versionName);
        Log.d(LOGCAT, "client_version=android_beerlao" + versionName);

        DeviceHelper mDeviceHelper = new DeviceHelper(getApplicationContext());
        // The same Android ID is sent as both uuid and mac_address and, after a 200 reply, saved
        // as the device ID and the Android ID.
        String android_id = ValidateUtils.value(mDeviceHelper.getAndroidID());
        params.put("uuid", android_id);
        Log.d(LOGCAT, "uuid=" + android_id);

        String AndroidVersion = Build.VERSION.RELEASE;
        params.put("os", "android " + AndroidVersion);
        Log.d(LOGCAT, "os=android " + AndroidVersion);

        String platform = Build.MANUFACTURER + " " + Build.PRODUCT;
        params.put("platform", platform);
        Log.d(LOGCAT, "platform=" + platform);

        // The notification setting is sent as the string "true" or "false".
        if (UserLogin.GetIsNotificationOn(getApplicationContext())) {
            params.put("device_noti_enable", "true");
            Log.d(LOGCAT, "device_noti_enable=true");
        } else {
            params.put("device_noti_enable", "false");
            Log.d(LOGCAT, "device_noti_enable=false");
        }

        params.put("mac_address", android_id);
        Log.d(LOGCAT, "mac_address=" + android_id);

        String carrier = PhoneManagerUtil.GetSimOperator(getApplicationContext());
        params.put("carrier", carrier);
        Log.d(LOGCAT, "carrier=" + carrier);

        // The Firebase token can be null before one has been issued; that null is stored and sent
        // as is.
        String token = FirebaseInstanceId.getInstance().getToken();
        UserLogin.SetGCM_ID(mActivity, token);
        params.put("device_token", token);
        Log.d(LOGCAT, "device_token=" + token);

        String url;
        // Facebook logins post to api/auth/login and username logins to api/auth/bzbs_login, both
        // under API_URL_BUZZEBEES.
        if (isFacebook) {
            url = AppSetting.API_URL_BUZZEBEES + "api/auth/login";
        } else {
            url = AppSetting.API_URL_BUZZEBEES + "api/auth/bzbs_login";
        }

        Log.d(LOGCAT, "URL:= " + url);

        new PostAsynctask(mActivity, url, params, new PostAsynctask.CallbackPostMethod() {
            @Override
            public void onSuccess(int statusCode, Header[] heads, byte[] responseBody) {
                try {
                    if (gDialog != null)
                        gDialog.dismiss();
                } catch (Exception ignored) {
                }

                // Only 200 counts as a login. Any other code, whether from here or forwarded from
                // onFailure, shows the server's error message, or a general message when the body
                // is null or cannot be read as an error.
                if (statusCode == 200) {
                    // Save Response to Cache.
                    String catch_name = getString(R.string.cache_login);
                    // The old cached response is cleared before the new body is written, so the
                    // cache holds only the latest login.
                    if (catch_name != null && !catch_name.equals("")) {
                        LocalFileHelper.clearCacheInSD(catch_name);
                        LocalFileHelper.saveCacheToSD(catch_name, new String(responseBody));
                    }

                    // Mode 0 marks a Facebook login and 1 a username login; checkShowTutorial and
                    // onActivityResult add the logon message extras only for mode 0.
                    if (isFacebook) {
                        UserLogin.SetModeLogin(getApplicationContext(), 0);
                    } else {
                        UserLogin.SetModeLogin(getApplicationContext(), 1);
                    }

                    String LoginResult = new String(responseBody);
                    // Only the length is logged, keeping the response body out of the log.
                    Log.d("OATE", "LoginResult:= " + LoginResult.length() + " chars");

                    // Parser data.
                    loginFacebookModel = new Gson().fromJson(new String(responseBody), LoginFacebookModel.class);
                    // Set Device ID
                    UserLogin.SetDeviceID(getApplicationContext(), android_id);
                    // Set Android ID
                    UserLogin.SetAndroidID(getApplicationContext(), android_id);
                    // Set Token Buzzebees
                    UserLogin.SetTokenBuzzeBees(getApplicationContext(), loginFacebookModel.getToken());
                    // Set Locale
                    UserLogin.SetLocale(getApplicationContext(), String.valueOf(loginFacebookModel.getLocale()));
                    // Set UserID
                    UserLogin.SetUserId(getApplicationContext(), loginFacebookModel.getUserId());
                    // Set CanRedeem
                    UserLogin.SetCanRedeem(getApplicationContext(), loginFacebookModel.isCanRedeem());
                    // Set Language Setting
                    LanguageSetting.SetLanguage(getApplicationContext());
                    // Set point.
                    UserLogin.SetPoints(getApplicationContext(), loginFacebookModel.getUpdated_points().getPoints());
                    Log.d(LOGCAT, "updated_points=" + UserLogin.GetPoints(getApplicationContext()));

                    // version is optional: without it the reply goes straight to
                    // intentDashboard(true), and the dashboard image URLs are stored only when
                    // present.
                    if (loginFacebookModel.getVersion() != null) {

                        if (loginFacebookModel.getVersion().getUrl_dashboard_image() != null) {
                            // Set Dashboard Image Top.
                            UserLogin.SetImageConfig(mActivity, loginFacebookModel.getVersion().getUrl_dashboard_image());
                        }

                        if (loginFacebookModel.getVersion().getUrl_dashboard_footer() != null) {
                            // Set Dashboard Footer
                            UserLogin.SetImageFooterConfig(mActivity, loginFacebookModel.getVersion().getUrl_dashboard_footer());
                        }

                        // A blocked version stops here; a new version asks the user before going on.
                        if (!loginFacebookModel.getVersion().isAllow_use()) {
                            Log.i(LOGCAT, "don't allow use, close application...");
                            String strApp_name = "";
                            String strAllow_use_message = "";
                            try {
                                strApp_name = getString(R.string.app_name);
                                strAllow_use_message = getString(R.string.auth_allow_use_message);
                            } catch (Exception e) {
                                Log.i(LOGCAT, "Exception := " + e.toString());
                            }
                            ResumeUtil.showDialogAllowUse(strApp_name, strAllow_use_message, mActivity);
                            // Returns without navigating, leaving the user on the login screen
                            // behind the allow-use dialog.
                            return;
                        } else if (loginFacebookModel.getVersion().isHas_new_version()) {
                            Log.i(LOGCAT, "have new version?");
                            String strApp_name = "";
                            String strHas_new_version_message = "";
                            try {
                                strApp_name = getString(R.string.app_name);
                                strHas_new_version_message = getString(R.string.auth_has_new_version_message);
                            } catch (Exception e) {
                                Log.i(LOGCAT, "Exception := " + e.toString());
                            }
                            // Only the negative button goes on to the dashboard; ClickPositive is
                            // empty, so that choice does not navigate from here.
                            ResumeUtil.showDialogHasNewVersion(strApp_name, strHas_new_version_message, mActivity, new ResumeUtil.AlertDialogCallback() {
                                @Override
                                public void ClickPositive() {

                                }

                                @Override
                                public void ClickNegative() {
                                    intentDashboard(true);
                                }
                            });
                            // Returning here leaves navigation to the dialog's negative button.
                            return;
                        } else {
                            Log.i(LOGCAT, "do nothing...");
                        }
                    }

                    // action: intent
                    intentDashboard(true);

                } else {
                    // The fallback text stays when the body is null, is not JSON or has no error
                    // message; a missing error object throws inside the try and also leaves this
                    // text.
                    String message = "Unable to log in. Please try again.";
                    if (responseBody != null) {
                        try {
                            ErrorModel item = new Gson().fromJson(new String(responseBody), ErrorModel.class);
                            if (item.getError().getMessage() != null) {
                                message = item.getError().getMessage();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    DialogUtils.getAlertBlurDialog(mActivity, "", "CLOSE", "Information", message, "");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] heads, byte[] responseBody, Throwable error) {
                if (gDialog != null)
                    gDialog.dismiss();
                onSuccess(statusCode, heads, responseBody);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from IntroActivity leads to MainActivity; all other request codes go to
        // callbackManager.
        if (requestCode == REQUEST_TUTORIAL) {
            Intent i = new Intent(mActivity, MainActivity.class);
            // The unbraced inner if belongs to this one: extras are added only when isClickLogin
            // is true, which guarantees loginFacebookModel holds a reply, and the mode is 0.
            if (isClickLogin)
                if (UserLogin.GetModeLogin(mActivity) == 0) {
                    i.putExtra("logon_message_id", loginFacebookModel.getLogonMessageId());
                    i.putExtra("logon_message", loginFacebookModel.getLogonMessage());
                    i.putExtra("logon_device_point", loginFacebookModel.getDevice_points());
                }
            // The opening intent's extras are copied after the logon values, so a key with the
            // same name replaces them.
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                i.putExtras(bundle);
            }
            startActivity(i);
            // finish() removes the login screen, so Back from MainActivity does not return to it.
            finish();
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void setFontTypeFace() {

    }

    private void checkShowTutorial() {
        // The work is posted to the UI thread. The first time, it opens IntroActivity for a result
        // and marks the intro as played; after that it opens MainActivity and finishes.
        runOnUiThread(() -> {
            if (!UserLogin.GetIsPlayingIntro(mActivity)) {
                Intent i = new Intent(this, IntroActivity.class);
                startActivityForResult(i, REQUEST_TUTORIAL);

                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                // The flag is set right after the intro starts, so the next call goes straight to
                // MainActivity.
                UserLogin.SetIsPlayingIntro(mActivity, true);
            } else {
                Intent i = new Intent(mActivity, MainActivity.class);
                if (isClickLogin)
                    if (UserLogin.GetModeLogin(mActivity) == 0) {
                        i.putExtra("logon_message_id", loginFacebookModel.getLogonMessageId());
                        i.putExtra("logon_message", loginFacebookModel.getLogonMessage());
                        i.putExtra("logon_device_point", loginFacebookModel.getDevice_points());
                    }
                // Same extras handling as in onActivityResult; the two copies must be changed
                // together.
                if (getIntent().getExtras() != null) {
                    Bundle bundle = getIntent().getExtras();
                    i.putExtras(bundle);
                }
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds edtUsername, edtPassword and the three click handlers; the two fields stay null
        // until this returns.
        ButterKnife.inject(this);
    }
}
