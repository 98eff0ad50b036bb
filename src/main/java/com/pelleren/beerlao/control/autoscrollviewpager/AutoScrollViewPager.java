/*
 * Drives paging from one Runnable on a main-looper Handler. Each run turns one page and posts
 * itself again after the interval, as long as isAutoScroll is set. sendScrollMessage removes any
 * pending run before posting, so at most one is queued at a time. Detaching only removes the
 * queued run and leaves the flag, so attaching again resumes paging if it was running.
 */
package com.pelleren.beerlao.control.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every interval once startAutoScroll is called, and from
 * the last page back to the first. A finger on the pager pauses it until the finger lifts, and it
 * stops while the pager is off the window.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 1500;

    private long interval = DEFAULT_INTERVAL;
    private boolean isAutoScroll = false;
    private boolean isStopByTouch = false;
    /**
     * The main looper makes every page turn run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            sendScrollMessage();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Time between two page turns, in milliseconds.
     */
    public void setInterval(long interval) {
        // A run already queued keeps its old delay; the new interval applies from the next post.
        this.interval = interval;
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        sendScrollMessage();
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    private void sendScrollMessage() {
        // Removing first means calling startAutoScroll twice does not queue two runs and double
        // the speed.
        handler.removeCallbacks(scrollTask);
        if (isAutoScroll)
            handler.postDelayed(scrollTask, interval);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With zero or one page nothing turns, but the task still posts itself again.
        if (adapter == null || adapter.getCount() <= 1)
            return;
        int next = getCurrentItem() + 1;
        // With four pages on page 3, next is 4, so the pager jumps to page 0 without animation
        // rather than scrolling back across every page.
        if (next >= adapter.getCount())
            setCurrentItem(0, false);
        else
            setCurrentItem(next, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The touch flag is set only if paging was running, so lifting a finger never starts a
        // pager that was not started.
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStopByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
            isStopByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sendScrollMessage();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
