package com.pelleren.beerlao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelleren.beerlao.Host;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.activity.MarketPlaceActivity;
import com.pelleren.beerlao.activity.MarketPlaceDetailActivity;
import com.pelleren.beerlao.bus.BusProvider;
import com.pelleren.beerlao.bus.model.EventDashboardText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Dashboard, campaign lists, campaign detail, like, share. */
@RunWith(RobolectricTestRunner.class)
public class CampaignJobsTest extends JobTest {
    @Test
    public void dashboardShowsTilesInTheUsersLanguageAndReloadsOnSwipe() throws Exception {
        Activity main = Host.signIn("noy", "lao5678"); // locale 1108
        RecyclerView rows = main.findViewById(R.id.recycler_view_dashboard);
        // This user's dashboard has eight rows: the first holds a rotating pager of two pages with
        // its indicator shown, the second a text line, the third one big tile, and the fifth two
        // small tiles.
        assertTrue(Host.await(() -> rows.getAdapter().getItemCount() == 8));
        ViewPager rotate = row(rows, 0).findViewById(R.id.view_pager);
        assertEquals(2, rotate.getAdapter().getCount());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.indicator_view_pager_big).getVisibility());
        assertEquals("ລາງວັນ", ((TextView) row(rows, 1).findViewById(R.id.textViewLine)).getText().toString());
        assertEquals(1, row(rows, 2).getChildCount()); // big tile alone
        assertEquals(2, row(rows, 4).getChildCount()); // two small tiles share a row

        SwipeRefreshLayout swipe = main.findViewById(R.id.mSwipeRefreshLayout);
        String load = "GET /api/main/dashboard?&app_name=beerlao&locale=1108";
        // The dashboard request line carries the user's locale; counting it before the pull lets
        // the wait below tell the reload apart from earlier loads.
        int loads = count(load);
        // The list is brought to its top first, because SwipeRefreshLayout starts a refresh only
        // when its content cannot scroll further up.
        rows.scrollToPosition(0);
        frame();
        pull(swipe);
        // The pull counts as done once exactly one more load was made and the spinner has stopped;
        // the row count stays at eight.
        assertTrue(Host.await(() -> count(load) == loads + 1 && !swipe.isRefreshing()));
        assertEquals(8, rows.getAdapter().getItemCount());

        // Leaving the home screen while it reloads (as after a language change): the reply that comes later is dropped
        BusProvider.getInstance().post(new EventDashboardText("", "", ""));
        // Pause, stop and destroy run in the order the system uses. The reload that follows the
        // posted event is the second load since the pull, and the settle lets its reply arrive
        // after destroy, with the test passing only if nothing fails meanwhile.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertTrue(Host.await(() -> count(load) == loads + 2));
        Host.settle(300);
    }

    @Test
    public void campaignListPagesBy25AndStopsAtAnEmptyPageNewsHasItsOwnRow() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        RecyclerView dash = main.findViewById(R.id.recycler_view_dashboard);
        assertTrue(Host.await(() -> dash.getAdapter().getItemCount() > 0));

        // Row 7's first tile opens the news list: a MarketPlaceActivity whose toolbar title is the
        // marketplace menu text and whose config extra names the news campaigns.
        Activity news = open(main, tile(dash, 7, 0));
        assertTrue(news instanceof MarketPlaceActivity);
        TextView title = news.findViewById(R.id.toolbar).findViewById(R.id.text_view_title);
        assertEquals(news.getString(R.string.menu_drawer_marketplace), title.getText().toString());
        assertEquals("campaign_beerlao_news", news.getIntent().getStringExtra("config"));
        RecyclerView list = news.findViewById(R.id.recycler_view_market_place_list);
        // The first page holds 25 campaigns, and news rows hide the cart label that standard rows
        // show.
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() == 25));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("New brew house opens", ((TextView) first.findViewById(R.id.text_view_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.text_view_cart).getVisibility()); // the news row
        // Worked through: scrolling to the last row asks for the next page and the count goes from
        // 25 to 26, so that page held one item; scrolling again asks for $skip=50, which comes
        // back empty.
        scrollToEnd(list);
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() == 26));
        scrollToEnd(list);
        assertTrue(Host.await(() -> count("$skip=50") == 1));
        Host.settle(300);
        // Scrolling back to the top and then to the end reaches the end afresh, so any further
        // page request would show up here; the count stays 26, no $skip=75 is made, and $skip=50
        // was asked for only once.
        list.scrollToPosition(0);
        frame();
        scrollToEnd(list); // scrolled to the end again
        Host.settle(300);
        assertEquals(26, list.getAdapter().getItemCount());
        assertEquals(0, count("$skip=75"));
        assertEquals(1, count("$skip=50")); // an empty page ends paging

        // Row 2's first tile opens the rewards list of eight campaigns; its rows are the standard
        // kind, with a visible "See more" label.
        Activity rewards = open(main, tile(dash, 2, 0));
        assertEquals("campaign_beerlao_privilege", rewards.getIntent().getStringExtra("config"));
        RecyclerView rlist = rewards.findViewById(R.id.recycler_view_market_place_list);
        assertTrue(Host.await(() -> rlist.getAdapter().getItemCount() == 8));
        TextView cart = rlist.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_cart);
        assertEquals(View.VISIBLE, cart.getVisibility()); // the standard row
        assertEquals("See more", cart.getText().toString());
    }

    @Test
    public void detailShowsTheRewardAndTheEventWithItsPlace() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        RecyclerView dash = main.findViewById(R.id.recycler_view_dashboard);
        assertTrue(Host.await(() -> dash.getAdapter().getItemCount() > 0));

        // The reward is opened from the page of the top pager whose line matches its title; the
        // detail's own fields are then read through this file's text helper.
        Activity reward = open(main, page(row(dash, 0), "20% off at the riverside bar"));
        assertTrue(reward instanceof MarketPlaceDetailActivity);
        assertTrue(Host.await(() -> text(reward, R.id.text_view_title).equals("20% off at the riverside bar")));
        assertEquals(3, ((ViewPager) reward.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("Twenty percent off your whole bill.", text(reward, R.id.textViewDetail));
        assertEquals("One per visit. Show the code at the counter.", text(reward, R.id.textViewCondition));
        assertEquals("300", text(reward, R.id.text_view_point));
        assertEquals("30 Days", text(reward, R.id.text_view_time_left));
        assertTrue(text(reward, R.id.textViewDetailShopAddress).endsWith("Km 12 Thadeua Road, Vientiane"));
        // A reward hides the event text; the event detail below shows that text and hides the
        // points and the submit button instead.
        assertEquals(View.GONE, reward.findViewById(R.id.textViewDetailEvent).getVisibility());

        // Row 5's first tile opens an events list with a single campaign, whose row is tapped on
        // its contentItemList view.
        Activity events = open(main, tile(dash, 5, 0));
        RecyclerView list = events.findViewById(R.id.recycler_view_market_place_list);
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() == 1));
        Activity event = open(events, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentItemList));
        assertTrue(Host.await(() -> text(event, R.id.textViewLocation).equals("Chao Anouvong Park")));
        // Opening the event loads campaign 90 once and makes one places request, and the location
        // field then shows the park's name.
        assertEquals(1, count("GET /api/campaign/90?token="));
        assertEquals(1, count("&format=json&type=places"));
        assertEquals("Live bands by the Mekong from 7 pm. Free entry for members.", text(event, R.id.textViewDetailEvent));
        assertEquals(View.VISIBLE, event.findViewById(R.id.textViewDetailEvent).getVisibility());
        assertEquals(View.GONE, event.findViewById(R.id.contentPoint).getVisibility());
        assertEquals(View.GONE, event.findViewById(R.id.btnSubmit).getVisibility());
    }

    @Test
    public void likeAndUnlikeKeepFlagAndCountAfterAReload() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        RecyclerView dash = main.findViewById(R.id.recycler_view_dashboard);
        assertTrue(Host.await(() -> dash.getAdapter().getItemCount() > 0));

        Activity detail = open(main, tile(dash, 4, 1)); // campaign 10, nobody likes it yet
        assertTrue(Host.await(() -> text(detail, R.id.text_view_like).equals("0")));
        assertFalse(liked(detail));
        // The count and the icon are checked right after the tap, and the POST of the like is then
        // awaited, which must be sent once.
        detail.findViewById(R.id.layout_like).performClick();
        assertEquals("1", text(detail, R.id.text_view_like));
        assertTrue(liked(detail));
        assertTrue(Host.await(() -> count("POST /api/campaign/10/likes?token=") == 1));

        // Opening the same tile again loads campaign 10 a second time; the extra settle lets any
        // later reply land, so the checks see the final state with the like still set.
        Activity again = open(main, tile(dash, 4, 1));
        assertTrue(Host.await(() -> text(again, R.id.text_view_like).equals("1") && count("GET /api/campaign/10?") == 2));
        Host.settle(300);
        assertEquals("1", text(again, R.id.text_view_like));
        assertTrue(liked(again));
        // Unliking drops the count to 0 and sends one DELETE, and a third load shows that both the
        // flag and the count stayed cleared.
        again.findViewById(R.id.layout_like).performClick();
        assertEquals("0", text(again, R.id.text_view_like));
        assertTrue(Host.await(() -> count("DELETE /api/campaign/10/likes?token=") == 1));

        Activity third = open(main, tile(dash, 4, 1));
        assertTrue(Host.await(() -> count("GET /api/campaign/10?") == 3));
        Host.settle(300);
        assertEquals("0", text(third, R.id.text_view_like));
        assertFalse(liked(third));
    }

    @Test
    public void shareOpensTheChooserWithTheCampaignsNameAndLink() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        RecyclerView dash = main.findViewById(R.id.recycler_view_dashboard);
        assertTrue(Host.await(() -> dash.getAdapter().getItemCount() > 0));
        Activity detail = open(main, tile(dash, 4, 1));
        // The share waits until the title has loaded, because the subject is compared with the
        // campaign's name.
        assertTrue(Host.await(() -> !text(detail, R.id.text_view_title).isEmpty()));

        // getNextStartedActivity takes the chooser from the queue; the ACTION_SEND intent wrapped
        // in its EXTRA_INTENT carries the name as subject and a link as text.
        detail.findViewById(R.id.layout_shared).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Lucky draw: weekend trip to Luang Prabang", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));
    }

    // ---------------------------------------------------------------- what the user's finger does

    private static void frame() {
        // Runs 50 ms of main-looper time, so that a requested scroll and its layout are done
        // before view holders are looked up.
        Host.pass(Duration.ofMillis(50));
    }

    /** The dashboard row at the position, scrolled into view. */
    private static ViewGroup row(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, so the row is
        // scrolled to and a frame is passed first.
        rows.scrollToPosition(position);
        frame();
        return (ViewGroup) rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The picture of the index-th tile of a dashboard row. */
    private static View tile(RecyclerView rows, int position, int index) {
        // The tiles of a row are the row view's children, so tile(dash, 4, 1) is the second tile
        // of the fifth row.
        return row(rows, position).getChildAt(index).findViewById(R.id.imageViewCover);
    }

    /** The picture of the rotating pager's tile whose line reads line1. */
    private static View page(ViewGroup row, String line1) {
        // A pager page is a contentViewpager view: it yields its cover picture when its line
        // matches, or null so the search goes on to other pages. Other groups are searched child
        // by child, depth first.
        if (row.getId() == R.id.contentViewpager)
            return ((TextView) row.findViewById(R.id.textViewLine)).getText().toString().equals(line1) ? row.findViewById(R.id.imageViewCover) : null;
        for (int i = 0; i < row.getChildCount(); i++) {
            View v = row.getChildAt(i) instanceof ViewGroup ? page((ViewGroup) row.getChildAt(i), line1) : null;
            if (v != null) return v;
        }
        return null;
    }

    private static Activity open(Activity from, View tap) throws Exception {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here; Host.next must then build an activity.
        assertTrue(tap.performClick());
        Activity next = Host.next(from);
        assertNotNull(next);
        return next;
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolls to the last adapter position, which the list's paging reacts to, and the frame
        // lets the scroll and any page load start.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frame();
    }

    /**
     * A finger dragging the dashboard down from its top and letting go. The spinner's settle
     * animation then ends: a device's draw pass reports that to the spinner view (onAnimationEnd),
     * Robolectric's animation runner does not, so the host does it here.
     */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The gesture goes down at y=10, makes twenty moves from 30 to 600 in steps of 30, and
        // lifts at 600 after 700 ms. All points lie at the horizontal middle, and event times
        // count from one start, so the drag reads as one motion.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        // Half a second of looper time lets the release run; onAnimationEnd is then called by
        // reflection on each child that is not the RecyclerView.
        Host.pass(Duration.ofMillis(500));
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++)
            if (!(swipe.getChildAt(i) instanceof RecyclerView)) end.invoke(swipe.getChildAt(i));
    }

    /** The text of a view of the detail fragment (the toolbar has a text_view_title too). */
    private static String text(Activity detail, int id) {
        // Searching from the root of the fragment in container reaches only the fragment's views.
        View root = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentById(R.id.container).getView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean liked(Activity detail) {
        // The like state is read from the drawable resource the icon was created from: ic_liked
        // means liked, and any other resource counts as not liked.
        return shadowOf(((ImageView) detail.findViewById(R.id.image_like)).getDrawable()).getCreatedFromResId() == R.drawable.ic_liked;
    }
}
