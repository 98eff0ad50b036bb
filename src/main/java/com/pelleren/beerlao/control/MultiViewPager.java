package com.pelleren.beerlao.control;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that shows a slice of the previous and next pages beside the current one. The side
 * padding is a tenth of the pager's width each, and the pages are drawn into it.
 */
public class MultiViewPager extends ViewPager {

    public MultiViewPager(Context context) {
        super(context);
        init();
    }

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClipToPadding(false);
        setClipChildren(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int side = w / 10;
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
        setPageMargin(side / 4);
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
