// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceIdService. FCM is not reachable:
// a token comes in as the EXTRA_TOKEN extra of the intent that starts the service (action
// com.google.firebase.INSTANCE_ID_EVENT); it becomes FirebaseInstanceId's token, then
// onTokenRefresh() runs.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public static final String EXTRA_TOKEN = "token";

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_TOKEN)) {
            FirebaseInstanceId.getInstance().setToken(intent.getStringExtra(EXTRA_TOKEN));
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
