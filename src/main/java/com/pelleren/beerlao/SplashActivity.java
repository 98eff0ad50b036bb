/*
 * Splash screen that logs the app's signing key hashes. After 1500 ms it opens MainActivity if a
 * non-empty token is stored, or LoginActivity otherwise, and then finishes itself. Incoming extras
 * are forwarded only to MainActivity. onDestroy drops the pending callback, so no activity is
 * started after the splash is gone.
 */
package com.pelleren.beerlao;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.pelleren.beerlao.activity.LoginActivity;
import com.pelleren.beerlao.activity.MainActivity;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.model.LoginFacebookModel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashActivity extends BaseAppCompatActivity {
    LoginFacebookModel loginFacebookModel;
    private final Handler handler = new Handler();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setFontTypeFace() {
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {

        try {
            // For each signing signature, its SHA digest is Base64-encoded and logged under
            // "KeyHash:". A missing package or algorithm is silently ignored, and routing still
            // goes ahead.
            PackageInfo info = getPackageManager().getPackageInfo("com.pelleren.beerlao", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }

        handler.postDelayed(() -> {
            // Both a null token and an empty token send the user to login.
            if (UserLogin.GetTokenBuzzeBees(mActivity) != null && !UserLogin.GetTokenBuzzeBees(mActivity).equals("")) {
                Intent i = new Intent(mActivity, MainActivity.class);
                // Forwards the launch extras, such as push data, so MainActivity receives them.
                if (getIntent().getExtras() != null) {
                    Bundle bundle = getIntent().getExtras();
                    i.putExtras(bundle);
                }
                startActivity(i);
            } else {
                Intent i = new Intent(mActivity, LoginActivity.class);
                startActivity(i);
            }
            finish();
        },1500);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every queued callback and message, including the delayed routing if
        // the user leaves within 1500 ms.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
