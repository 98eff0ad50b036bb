/*
 * Shows a MessageDialog with the text from the KEY_MESSAGE extra. It does this only on first
 * creation, so a recreated activity does not show the dialog again. onFinishActivity lets other
 * code close the screen.
 */
package com.pelleren.beerlao.activity;

import android.os.Bundle;
import android.util.Log;

import com.pelleren.beerlao.GCMIntentService;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;
import com.pelleren.beerlao.dialog.MessageDialog;

public class BlankActivity extends BaseAppCompatActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_blank;
    }

    @Override
    protected void setFontTypeFace() {
    }

    @Override
    public void createLayout(Bundle savedInstanceState) {

        if (savedInstanceState == null) {

            if (this.getIntent() == null)
                return;

            // This is null when the extra is absent, and the dialog is then built with a null
            // message.
            final String message = getIntent().getStringExtra(GCMIntentService.KEY_MESSAGE);

            // Posting with zero delay defers showing the dialog until after createLayout has
            // returned.
            gHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MessageDialog dialog = new MessageDialog(mActivity, message);
                    dialog.show();
                }
            }, 0);
        }

        Log.d("OAT", "EEEEEEEEE");
    }

    public void onFinishActivity() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
