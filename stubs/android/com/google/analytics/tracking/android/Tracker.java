// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android.Tracker): logs each hit
// with its tracking id instead of sending it to Google.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.d("GoogleAnalytics", trackingId + " " + hit);
    }
}
