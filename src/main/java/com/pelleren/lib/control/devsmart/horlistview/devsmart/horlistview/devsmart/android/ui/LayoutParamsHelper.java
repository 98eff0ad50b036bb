/*
 * Static factories for plain ViewGroup.LayoutParams: one sizes both dimensions to their content,
 * the other fills the parent's width and wraps the height. Each call returns a new instance.
 */
package com.pelleren.lib.control.devsmart.horlistview.devsmart.horlistview.devsmart.android.ui;

import android.view.ViewGroup;

public class LayoutParamsHelper {
	
	public static ViewGroup.LayoutParams createWrapWrap() {
		ViewGroup.LayoutParams retval = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return retval;
	}
	
	public static ViewGroup.LayoutParams createFillWrap() {
		ViewGroup.LayoutParams retval = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return retval;
	}
}
