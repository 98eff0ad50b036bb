/*
 * When Firebase reports a new registration token, reads the current token from FirebaseInstanceId
 * and stores it through UserLogin.SetGCM_ID with the application context.
 */
package com.pelleren.beerlao.service;

import com.pelleren.beerlao.UserLogin;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FCMInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        UserLogin.SetGCM_ID(getApplicationContext(), refreshedToken);
    }
}
