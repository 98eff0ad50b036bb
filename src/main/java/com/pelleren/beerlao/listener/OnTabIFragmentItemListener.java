/*
 * Callback interface that passes a listener a View, its int position, and two boolean flags.
 */
package com.pelleren.beerlao.listener;

import android.view.View;

public interface OnTabIFragmentItemListener {

    public void onTabItemListener(View onView, int position, boolean isCurrent, boolean isFav);
}
