// Stand-in for the legacy GCM client (com.google.android.gcm.GCMRegistrar). Google's GCM server
// can't be reached, so no registration id ever arrives: getRegistrationId() stays empty.
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

public final class GCMRegistrar {
    private static final String TAG = "GCMRegistrar";

    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }

    public static void register(Context context, String... senderIds) {
        Log.i(TAG, "GCM is not reachable; no registration id will arrive");
    }

    public static void unregister(Context context) {
        Log.i(TAG, "GCM is not reachable; nothing to unregister");
    }
}
