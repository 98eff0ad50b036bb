package com.pelleren.beerlao.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard Hide Utility.
 *
 */
public class KeyboardStatus {

    /**
     * Hide the keyboard.
     *
     * @param v:
     *          View
     * @param mActivity:
     *          Activity
     */
    public static void hideKeyboard(View v, Activity mActivity) {
        // A null view is a no-op. The view's window token tells the input manager which window to
        // hide the keyboard for.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) mActivity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
