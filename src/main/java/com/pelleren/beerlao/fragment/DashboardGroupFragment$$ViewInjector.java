/*
 * Looks up each view the dashboard fragment needs by its id, through a ButterKnife Finder, in the
 * given source. It casts each view to the type of the matching target field and stores it there.
 * It also attaches a debounced click listener on the footer image. reset clears the same fields to
 * null, so the fragment holds no views once they are released. The two methods form a pair: inject
 * fills every field that reset later clears.
 */
package com.pelleren.beerlao.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelleren.beerlao.R;
import com.pelleren.beerlao.control.CustomScrollView;
import com.pelleren.beerlao.control.MultiViewPager;

/**
 * The type bound lets inject and reset touch the package-private fields and onClickFacebook of
 * DashboardGroupFragment directly.
 */
public class DashboardGroupFragment$$ViewInjector<T extends DashboardGroupFragment>
        implements ButterKnife.Injector<T> {

    /**
     * Each step uses findRequiredView, which fails at once if the id is missing from the source;
     * the quoted description names the field in that error.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The single local is reused for every lookup, and each cast result goes straight into its
        // target field.
        view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        {
            target.mSwipeRefreshLayout =
                    finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        }
        view = finder.findRequiredView(source, R.id.imgCover, "field 'imgCover'");
        {
            target.imgCover =
                    finder.castView(view, R.id.imgCover, "field 'imgCover'");
        }
        view = finder.findRequiredView(source, R.id.vpRewards, "field 'vpRewards'");
        {
            target.vpRewards =
                    finder.castView(view, R.id.vpRewards, "field 'vpRewards'");
        }
        view = finder.findRequiredView(source, R.id.textNewsHeader, "field 'textNewsHeader'");
        {
            target.textNewsHeader =
                    finder.castView(view, R.id.textNewsHeader, "field 'textNewsHeader'");
        }
        view = finder.findRequiredView(source, R.id.svMain, "field 'svMain'");
        {
            target.svMain =
                    finder.castView(view, R.id.svMain, "field 'svMain'");
        }
        view = finder.findRequiredView(source, R.id.vpNews, "field 'vpNews'");
        {
            target.vpNews =
                    finder.castView(view, R.id.vpNews, "field 'vpNews'");
        }
        view = finder.findRequiredView(source, R.id.vpEvents, "field 'vpEvents'");
        {
            target.vpEvents =
                    finder.castView(view, R.id.vpEvents, "field 'vpEvents'");
        }
        view = finder.findRequiredView(source, R.id.imgCoverOutlet, "field 'imgCoverOutlet'");
        {
            target.imgCoverOutlet =
                    finder.castView(view, R.id.imgCoverOutlet, "field 'imgCoverOutlet'");
        }
        view = finder.findRequiredView(source, R.id.textRewardsHeader, "field 'textRewardsHeader'");
        {
            target.textRewardsHeader =
                    finder.castView(view, R.id.textRewardsHeader, "field 'textRewardsHeader'");
        }
        view = finder.findRequiredView(source, R.id.textOutletHeader, "field 'textOutletHeader'");
        {
            target.textOutletHeader =
                    finder.castView(view, R.id.textOutletHeader, "field 'textOutletHeader'");
        }
        view = finder.findRequiredView(source, R.id.textEventsHeader, "field 'textEventsHeader'");
        {
            target.textEventsHeader =
                    finder.castView(view, R.id.textEventsHeader, "field 'textEventsHeader'");
        }
        // The target field is typed as a plain View, so the found view is stored without a
        // castView step.
        view = finder.findRequiredView(source, R.id.view_event, "field 'viewEvent'");
        {
            target.viewEvent =
                    view;
        }
        view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
        {
            target.tvFooter =
                    finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
        }
        view = finder.findRequiredView(source, R.id.view_footer, "field 'viewFooter'");
        {
            target.viewFooter =
                    view;
        }
        // One lookup serves both the field and the click binding, so the description names both of
        // them.
        view = finder.findRequiredView(source, R.id.img_footer, "field 'imgFooter' and method 'onClickFacebook'");
        {
            target.imgFooter =
                    finder.castView(view, R.id.img_footer, "field 'imgFooter'");
            ((View) view).setOnClickListener(new DebouncingOnClickListener() {
                // DebouncingOnClickListener drops further taps that arrive before its reset runs,
                // so a rapid burst of taps opens the page once.
                @Override public void doClick(View p0) {
                    target.onClickFacebook(p0);
                }
            });
        }
    }

    /**
     * Sets to null exactly the fields that inject assigns. The click listener stays on the view
     * itself; only the fragment's reference to it is dropped.
     */
    @Override public void reset(T target) {

        target.mSwipeRefreshLayout =
        null;
        target.imgCover =
        null;
        target.vpRewards =
        null;
        target.textNewsHeader =
        null;
        target.svMain =
        null;
        target.vpNews =
        null;
        target.vpEvents =
        null;
        target.imgCoverOutlet =
        null;
        target.textRewardsHeader =
        null;
        target.textOutletHeader =
        null;
        target.textEventsHeader =
        null;
        target.viewEvent =
        null;
        target.tvFooter =
        null;
        target.viewFooter =
        null;
        target.imgFooter =
        null;
    }
}
