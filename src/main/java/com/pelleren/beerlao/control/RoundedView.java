/*
 * Rounds the corners of a frame's children by clipping the canvas to a round-rect path in
 * dispatchDraw, the step that draws the children. The path is rebuilt from the current size and
 * the four radius fields on each draw. Each setter invalidates the view, so a new radius shows on
 * the next frame.
 */
package com.pelleren.beerlao.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container that clips what it holds to a rounded rectangle. Each corner has its own radius in
 * pixels, 0 for a square corner; all four start at 0.
 */
public class RoundedView extends FrameLayout {

    private int topLeftCornerRadius;
    private int topRightCornerRadius;
    private int bottomLeftCornerRadius;
    private int bottomRightCornerRadius;

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public RoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public RoundedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /**
     * Setting only the two top radii, for example to 20, rounds the top of the content while the
     * bottom stays square.
     */
    public void setTopLeftCornerRadius(int radius) {
        topLeftCornerRadius = radius;
        invalidate();
    }

    public void setTopRightCornerRadius(int radius) {
        topRightCornerRadius = radius;
        invalidate();
    }

    public void setBottomLeftCornerRadius(int radius) {
        bottomLeftCornerRadius = radius;
        invalidate();
    }

    public void setBottomRightCornerRadius(int radius) {
        bottomRightCornerRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Taken from the current size on every draw, so the clip follows any resize.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        // Each corner takes an x and a y radius, clockwise from the top left.
        path.addRoundRect(rect, new float[]{
                topLeftCornerRadius, topLeftCornerRadius,
                topRightCornerRadius, topRightCornerRadius,
                bottomRightCornerRadius, bottomRightCornerRadius,
                bottomLeftCornerRadius, bottomLeftCornerRadius}, Path.Direction.CW);
        // Restoring the saved count afterwards keeps the rounded clip from reaching anything the
        // parent draws later.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
