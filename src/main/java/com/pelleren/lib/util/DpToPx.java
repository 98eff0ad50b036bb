package com.pelleren.lib.util;

import android.content.Context;

public class DpToPx {

	/**
	 * Converts dp to px with the screen's density, rounded to the nearest pixel.
	 */
	public static int GetPixelFromDips(Context pContext, float pixels) {
		final float scale = pContext.getResources().getDisplayMetrics().density;
		return (int) (pixels * scale + 0.5f);
	}
}
