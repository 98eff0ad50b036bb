// Stand-in for com.liuguangqiang.swipeback.SwipeBackLayout: a drag away from the set edge moves the
// child with the finger and tells the listener how far; released past a quarter of the layout it
// finishes the activity, otherwise the child slides back.
package com.liuguangqiang.swipeback;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private static final float FINISH_ANCHOR = 0.25f;

    /**
     * Only TOP exists here, whereas the library's enum also offers LEFT, RIGHT and BOTTOM.
     */
    public enum DragEdge {
        TOP
    }

    public interface SwipeBackListener {
        /**
         * @param fractionAnchor the drag over the distance that finishes the activity
         * @param fractionScreen the drag over the layout's height
         */
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    private final int touchSlop;
    private DragEdge dragEdge = DragEdge.TOP;
    private SwipeBackListener listener;
    private float downX;
    private float downY;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The edge is stored but never read, so dragging always works from the top.
     */
    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // From the top edge the child is pulled down, unless it can still scroll up itself.
                return dy > touchSlop && dy > Math.abs(ev.getX() - downX) && !child.canScrollVertically(-1);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveChild(child, Math.max(0, ev.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
                if (child.getTranslationY() > getHeight() * FINISH_ANCHOR) {
                    Activity activity = findActivity();
                    if (activity != null) {
                        activity.finish();
                        return true;
                    }
                }
                slideBack(child);
                return true;
            case MotionEvent.ACTION_CANCEL:
                slideBack(child);
                return true;
            default:
                return true;
        }
    }

    private void moveChild(View child, float offset) {
        child.setTranslationY(offset);
        if (listener != null && getHeight() > 0) {
            listener.onViewPositionChanged(offset / (getHeight() * FINISH_ANCHOR), offset / getHeight());
        }
    }

    private void slideBack(final View child) {
        ValueAnimator animator = ValueAnimator.ofFloat(child.getTranslationY(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveChild(child, (Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
