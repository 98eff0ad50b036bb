/*
 * Shows a points celebration as a full-screen custom Toast. The points value is formatted into an
 * inflated layout, and view animations are chained through listeners while a CountDownTimer keeps
 * the toast on screen. The zoom-in on the outer container hands off, 200 ms after it ends, to a
 * repeating zoom-out/zoom-in pulse on the value container, while the background image rotates. The
 * toast and timer are local to each call, so the code ends them only when the timer finishes after
 * about four seconds or when the points container is touched.
 */
package com.pelleren.beerlao.toast;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.base.BaseAppCompatActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AnimationPoints {

    /**
     * pActivity supplies the layout inflater, the animation resources and the toast's context; the
     * views found here are captured by the listeners below, so they stay reachable for as long as
     * the animations run.
     */
    public static void showAnimation(final Activity pActivity, int pPoint) {

        NumberFormat formatter = new DecimalFormat("###,###,###");

        LayoutInflater inflater = pActivity.getLayoutInflater();
        final View layout = inflater.inflate(R.layout.toast_point_blink,
                (ViewGroup) pActivity.findViewById(R.id.contentDialog));

        final RelativeLayout contentPoint = (RelativeLayout) layout.findViewById(R.id.contentPoint);
        final RelativeLayout contentPointValue = (RelativeLayout) layout.findViewById(R.id.contentPointValue);

        final TextView tvPoint = (TextView) layout.findViewById(R.id.tvPoint);
        final ImageView imgPoint =  (ImageView) layout.findViewById(R.id.imgPoint);
        final ImageView imgPointBg = (ImageView) layout.findViewById(R.id.imgPointBg);

        // The int is turned into a double through its decimal string and then formatted with
        // thousands grouping, so 1234567 shows as 1,234,567, using the default locale's grouping
        // symbol.
        tvPoint.setText(formatter.format(Double.parseDouble(""+pPoint)));

        // Both sides use the screen height stored on BaseAppCompatActivity, giving a square that
        // FrameLayout gravity centres; the rotating background image takes this size.
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                BaseAppCompatActivity.gScreenHeight,
                BaseAppCompatActivity.gScreenHeight,
                Gravity.CENTER);

        imgPointBg.setLayoutParams(params);

        // The content zoom-in and zoom-out objects are reused for every cycle of the pulse, while
        // animZoom runs once on the outer container.
        final Animation animZoomInContent = AnimationUtils.loadAnimation(pActivity, R.anim.animation_zoom_in_blink_content);
        final Animation animZoomOutContent = AnimationUtils.loadAnimation(pActivity, R.anim.animation_zoom_out_blink_content);
        final Animation animZoom = AnimationUtils.loadAnimation(pActivity, R.anim.animation_zoom_in_blink);

        // Only the end of the outer zoom matters here: it starts the value pulse 200 ms later.
        animZoom.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                // This Handler is bound to the current thread's Looper, and animation callbacks
                // run on the UI thread, so the delayed start also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Starting with the zoom-out enters the loop: its end starts the zoom-in,
                        // whose end starts the zoom-out again.
                        contentPointValue.startAnimation(animZoomOutContent);
                    }
                }, 200);

            }
        });

        contentPoint.startAnimation(animZoom);

        final Animation animRotate = AnimationUtils.loadAnimation(pActivity, R.anim.rotate);

        animRotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }
        });

        // Together with the listener below, this forms a loop with no stop condition in the code;
        // the two animations keep alternating while the view animates.
        animZoomInContent.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                contentPointValue.startAnimation(animZoomOutContent);
            }
        });

        animZoomOutContent.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                contentPointValue.startAnimation(animZoomInContent);

            }
        });

        // The rotation starts at once, alongside the outer zoom; the rotate resource decides its
        // duration and repeat.
        imgPointBg.startAnimation(animRotate);

        final Toast toast = new Toast(pActivity);

        // FILL gravity with zero offsets spreads the toast's custom view over the whole screen.
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setView(layout);

        // Keep the toast visible for 4 seconds by re-showing it every second
        final CountDownTimer timer = new CountDownTimer(4000,1000) {
            // CountDownTimer calls onTick as soon as it starts and then about once per 1000 ms
            // interval until 4000 ms have passed.
            @Override
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            @Override
            public void onFinish() {
                // Removes the toast when the four seconds end; the touch listener may already have
                // done so.
                toast.cancel();
            }
        };
        timer.start();

        // Touching the points container dismisses the toast early.
        contentPoint.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                toast.cancel();
                // The timer must be cancelled as well; otherwise its next tick would call show()
                // and bring the toast back.
                timer.cancel();
                // Returning false leaves the touch event unconsumed, so other handlers still
                // receive it.
                return false;
            }

        });

    }
}
