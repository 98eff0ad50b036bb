package com.pelleren.beerlao.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that leaves sideways drags to its children, so the pagers it holds can be swiped while
 * vertical drags still scroll the page.
 */
public class CustomScrollView extends ScrollView {

    private float downX;
    private float downY;
    private final int touchSlop;

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A drag that is more sideways than vertical belongs to the child.
                if (dx > touchSlop && dx > dy)
                    return false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
