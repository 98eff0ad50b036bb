/*
 * Hosts the notification screen. Asking for the layout reports the "Notification" analytics
 * screen. Setup shows the window animation, creates a NotificationFragment only on a fresh start,
 * turns on the toolbar Home button and calls loadNotification with this class's name.
 */
package com.pelleren.beerlao.activity;

import android.os.Bundle;

import com.pelleren.beerlao.BeerLao;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.fragment.NotificationFragment;

public class NotificationActivity extends BaseAppCompatActivity {

    @Override
    public int getLayoutResource() {
        BeerLao.sendAnalyticsScreen("Notification");
        return R.layout.activity_notification;
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {
        showWindowAnimation(true);
        if (savedInstanceState==null){
            Bundle bundlePointHistory = new Bundle();
            fragment = new NotificationFragment();
        }
        setToolbarShowHome();
        // The fully qualified class name is the only value passed to loadNotification, and it is
        // passed on both fresh starts and restores.
        loadNotification(NotificationActivity.class.getName());
    }
    @Override
    protected void setFontTypeFace() {

    }
}
