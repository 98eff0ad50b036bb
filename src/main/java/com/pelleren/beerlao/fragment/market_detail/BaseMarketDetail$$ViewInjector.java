/*
 * Binds the twelve views of the market detail layout into BaseMarketDetail's fields and connects
 * two of them to click handlers. Each view is looked up by id through ButterKnife's finder, which
 * fails if a required view is absent, and is then cast to the field's type. The like and comment
 * layouts get click listeners that pass the clicked view to sendLike and onClickComment.
 */
package com.pelleren.beerlao.fragment.market_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelleren.beerlao.R;

public class BaseMarketDetail$$ViewInjector<T extends com.pelleren.beerlao.fragment.market_detail.BaseMarketDetail> implements ButterKnife.Injector<T> {
    /**
     * target is final so that the anonymous click listeners below can call back into it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_view_like, "field 'textViewLike'");
        target.textViewLike = finder.castView(view, R.id.text_view_like, "field 'textViewLike'");
        view = finder.findRequiredView(source, R.id.image_like, "field 'imageLike'");
        target.imageLike = finder.castView(view, R.id.image_like, "field 'imageLike'");
        // The description names both the field and the method. It appears in the error message if
        // this view is missing.
        view = finder.findRequiredView(source, R.id.layout_like, "field 'layoutLike' and method 'sendLike'");
        target.layoutLike = finder.castView(view, R.id.layout_like, "field 'layoutLike'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // start two like requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.sendLike(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_shared, "field 'layoutShared'");
        target.layoutShared = finder.castView(view, R.id.layout_shared, "field 'layoutShared'");
        view = finder.findRequiredView(source, R.id.text_view_comment, "field 'textViewComment'");
        target.textViewComment = finder.castView(view, R.id.text_view_comment, "field 'textViewComment'");
        view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment' and method 'onClickComment'");
        target.layoutComment = finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClickComment(p0);
            }
        });
        // The view pager and its indicator are bound like plain fields. Their paging behaviour is
        // set up by BaseMarketDetail itself.
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.indicator_view_pager, "field 'indicatorViewPager'");
        target.indicatorViewPager = finder.castView(view, R.id.indicator_view_pager, "field 'indicatorViewPager'");
        view = finder.findRequiredView(source, R.id.content_view_pager, "field 'contentViewPager'");
        target.contentViewPager = finder.castView(view, R.id.content_view_pager, "field 'contentViewPager'");
        view = finder.findRequiredView(source, R.id.text_view_title, "field 'textViewTitle'");
        target.textViewTitle = finder.castView(view, R.id.text_view_title, "field 'textViewTitle'");
        view = finder.findRequiredView(source, R.id.textViewDetail, "field 'textViewDetail'");
        target.textViewDetail = finder.castView(view, R.id.textViewDetail, "field 'textViewDetail'");
        view = finder.findRequiredView(source, R.id.textViewCondition, "field 'textViewCondition'");
        target.textViewCondition = finder.castView(view, R.id.textViewCondition, "field 'textViewCondition'");
    }

    /**
     * Nulls every field bound in inject, so the fragment must not touch these views after reset.
     * The click listeners set in inject stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.textViewLike = null;
        target.imageLike = null;
        target.layoutLike = null;
        target.layoutShared = null;
        target.textViewComment = null;
        target.layoutComment = null;
        target.viewPager = null;
        target.indicatorViewPager = null;
        target.contentViewPager = null;
        target.textViewTitle = null;
        target.textViewDetail = null;
        target.textViewCondition = null;
    }
}
