/*
 * Shows a message in a full-screen custom Toast that stays up until dismissed, using a one-hour
 * CountDownTimer that calls show() about every second. The toast and timer are static fields, so
 * each call first cancels the pair left by the previous call. The close button, the background
 * view and onCloseToast all cancel the current pair.
 */
package com.pelleren.beerlao.toast;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelleren.beerlao.R;

public class MessageToastDialog {

    /**
     * Shared by all calls; these hold the most recently shown toast and its timer.
     */
    public static Toast toast;
    public static CountDownTimer timer;

    public static void showAnimation(final Activity pActivity, String pMessage) {

        LayoutInflater inflater = pActivity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_message,
                (ViewGroup) pActivity.findViewById(R.id.contentDialog));

        View viewBG = layout.findViewById(R.id.viewBG);
        Button btnClose = (Button) layout.findViewById(R.id.btnClose);
        TextView tvMessage = (TextView) layout.findViewById(R.id.tvMessage);

        tvMessage.setText(pMessage);

        // The listeners read the static fields when clicked, so after a later call they cancel the
        // newer toast and timer, not the ones from this call.
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toast.cancel();
                timer.cancel();
            }

        });

        viewBG.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toast.cancel();
                timer.cancel();
            }

        });

        // Stopping the old timer keeps its ticks from showing the old toast again.
        if (timer != null) {
            timer.cancel();
        }
        if (toast != null) {
            toast.cancel();
        }

        toast = new Toast(pActivity);

        toast.setGravity(Gravity.FILL, 0, 0);

        toast.setView(layout);

        // 1 hour
        timer = new CountDownTimer(3600000L,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            @Override
            public void onFinish() {
                toast.cancel();
            }
        };
        timer.start();
    }

    /**
     * Both fields start null, so showAnimation must have run at least once before this is called.
     */
    public static void onCloseToast(){
        toast.cancel();
        timer.cancel();
    }
}
