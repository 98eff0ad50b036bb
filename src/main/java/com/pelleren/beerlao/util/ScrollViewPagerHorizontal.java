/*
 * Installs touch listeners that decide, for each gesture, whether the parent view may take over a
 * drag. Once a drag passes 30 pixels, a mostly vertical drag lets the parent intercept and a
 * mostly horizontal one keeps the touch in the view. Each method attaches one anonymous listener
 * whose fields hold the down position across the events of a gesture. The listener returns false,
 * so the view still receives and handles every event itself.
 */
package com.pelleren.beerlao.util;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.pelleren.beerlao.control.autoscrollviewpager.AutoScrollViewPager;

/**
 * Lets the parent intercept mostly vertical drags while keeping mostly horizontal drags
 * in the touched view.
 */
public class ScrollViewPagerHorizontal {

    /**
     * Replaces any touch listener already set on the pager, since a View holds only one.
     */
    public static void setAutoScrollViewPager(final AutoScrollViewPager viewPager) {
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            // Drag distance in raw pixels that must be exceeded before either axis wins; smaller
            // moves leave the parent's intercept state as it was.
            int dragthreshold = 30;
            int downX;
            int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates keep the distance independent of where the view
                        // itself sits or moves.
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        int distanceX = Math.abs((int) event.getRawX() - downX);
                        int distanceY = Math.abs((int) event.getRawY() - downY);

                        // Example: a down at (100,100) and a move to (140,110) give dx 40 and dy
                        // 10, so the parent is told not to intercept. A move to (105,120) gives dy
                        // 20, under the threshold, so nothing changes; equal distances also change
                        // nothing.
                        if (distanceY > distanceX && distanceY > dragthreshold) {
                            viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (distanceX > distanceY && distanceX > dragthreshold) {
                            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        // Lifting the finger hands interception back to the parent for the next
                        // gesture.
                        viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Same rule, applied at once to the pager's parent and to the given RecyclerView's parent, so
     * both containers hold off or resume together.
     */
    public static void setAutoScrollViewPager(final AutoScrollViewPager viewPager, final RecyclerView recyclerView) {
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            int dragthreshold = 30;
            int downX;
            int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        int distanceX = Math.abs((int) event.getRawX() - downX);
                        int distanceY = Math.abs((int) event.getRawY() - downY);

                        if (distanceY > distanceX && distanceY > dragthreshold) {
                            viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);

                        } else if (distanceX > distanceY && distanceX > dragthreshold) {
                            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        // Both parents regain interception on release.
                        viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Same rule with the listener set on the RecyclerView itself and only its parent affected. It
     * replaces any touch listener already on that view.
     */
    public static void setScrollViewPager(final RecyclerView recyclerView) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            int dragthreshold = 30;
            int downX;
            int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        int distanceX = Math.abs((int) event.getRawX() - downX);
                        int distanceY = Math.abs((int) event.getRawY() - downY);

                        if (distanceY > distanceX && distanceY > dragthreshold) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (distanceX > distanceY && distanceX > dragthreshold) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }
}
