/*
 * Single callback, onNavigateBack, for whoever handles backward navigation.
 */
package com.pelleren.lib.control.devsmart.horlistview.devsmart.horlistview.devsmart.android.activity;

public interface NavigationDelegate {
	void onNavigateBack();
}
