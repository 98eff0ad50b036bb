package com.pelleren.beerlao.util;

import android.content.Context;

/**
 * Location helper of the outlet list. The screen only creates it and reads nothing from it yet,
 * so it holds the context it was made with.
 */
public class GPSTracker {

    private final Context mContext;

    public GPSTracker(Context context) {
        this.mContext = context;
    }
}
