/*
 * Handles the Android dialer's secret-code broadcasts: the code in the intent data picks one of
 * three AppSetting server setters, and an unmatched code changes nothing.
 */
package com.pelleren.beerlao.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.SplashActivity;

public class CallReceiver extends BroadcastReceiver  {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SECRET_CODE")) {
            if (intent.getData().toString().equals("android_secret_code://0101")) {
                AppSetting.setPointerServerStagingTest();
            }else if (intent.getData().toString().equals("android_secret_code://0102")){
                AppSetting.setPointerServerProduction();
            }else if (intent.getData().toString().equals("android_secret_code://01999")){
                AppSetting.setPointerServerStagingDev();
            }
            // Runs for every secret-code broadcast, matched or not, reopening the splash screen;
            // NEW_TASK is required because a receiver's Context is not an Activity.
            Intent i = new Intent(context, SplashActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
