package com.pelleren.beerlao.control;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that moves one view of each page (found by id) slower than the page, so it
 * appears to lie behind it. A border shrinks the pages that are not centred by that many pixels.
 */
public class ParallaxViewPagerTransformer implements ViewPager.PageTransformer {

    private final int viewId;
    private int border = 0;
    private float speed = 0.2f;

    public ParallaxViewPagerTransformer(int viewId) {
        this.viewId = viewId;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    /**
     * 0 moves the view with its page; 1 keeps it still on screen while the page slides.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void transformPage(View page, float position) {
        View parallaxView = page.findViewById(viewId);
        if (parallaxView == null)
            return;

        if (position > -1 && position < 1) {
            parallaxView.setTranslationX(-(position * parallaxView.getWidth() * speed));

            // The centred page keeps full size; pages beside it lose the border on their width.
            float scale = position == 0 || page.getWidth() == 0 ? 1f : (float) (page.getWidth() - border) / page.getWidth();
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
