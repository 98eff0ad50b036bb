/*
 * Callback interface that passes a listener a View and its int position.
 */
package com.pelleren.beerlao.listener;

import android.view.View;

public interface OnTabItemListener {

    public void onTabItemListener(View onView, int position);
}
