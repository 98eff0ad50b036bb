/*
 * Drives the notification features end to end under Robolectric. Each test signs in through Host
 * and feeds data pushes straight into the app's messaging service with push. It then checks what
 * the app posted to the notification manager, which activity a tap on it starts, and what the test
 * server recorded. The helpers share no state, but newest and tap only work after push has caused
 * something to be posted. get and the inherited server field read the server's JSON directly, so
 * the app's view can be compared with the server's.
 */
package com.pelleren.beerlao.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelleren.beerlao.Host;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.SplashActivity;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.BlankActivity;
import com.pelleren.beerlao.activity.MainActivity;
import com.pelleren.beerlao.activity.MarketPlaceDetailActivity;
import com.pelleren.beerlao.activity.NotificationActivity;
import com.pelleren.beerlao.activity.ReviewActivity;
import com.pelleren.beerlao.activity.WebViewBuyProductActivity;
import com.pelleren.beerlao.adapter.DrawerMenuAdapter;
import com.pelleren.beerlao.adapter.NotificationAdapter;
import com.pelleren.beerlao.service.FCMInstanceIDService;
import com.pelleren.beerlao.service.FCMIntentService;
import com.pelleren.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The notification list, a push and its target, and the push token. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest extends JobTest {

    /** Hands a data push to the app's messaging service, as FCM does. */
    static void push(String... data) {
        Map<String, String> map = new HashMap<>();
        // The arguments are taken as key, value pairs: push("type", "campaign", "alert", "X")
        // gives {type=campaign, alert=X}. An odd count throws ArrayIndexOutOfBoundsException at
        // the last key, and a repeated key keeps its later value.
        for (int i = 0; i < data.length; i += 2) map.put(data[i], data[i + 1]);
        // A fresh service is set up for each push, and onMessageReceived is called on the test
        // thread. The tests read the notification manager as soon as this returns.
        Robolectric.setupService(FCMIntentService.class).onMessageReceived(new RemoteMessage(map));
    }

    static List<Notification> posted() {
        Application app = RuntimeEnvironment.getApplication();
        // Returns what Robolectric's shadow NotificationManager has recorded for the application.
        // The counts asserted later, 4 after four pushes and 1 after a repeated object_id, come
        // from this list.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The user taps the newest notification: the system starts the activity of its intent. */
    static Activity tap(Notification n) throws Exception {
        // A notification's content intent is a PendingIntent, and the shadow keeps the Intent it
        // wraps. That Intent's component names the activity class to start.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        // The class is loaded by name and checked to be an Activity, so a target that is not an
        // activity fails here with ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Builds the activity with that same intent and runs it through setup. This way
        // getIntent() in the tests returns the extras the notification carried.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Notification newest() {
        Notification last = null;
        // Picks the largest when, and with >= a later entry wins a tie. Returns null when nothing
        // was posted.
        for (Notification n : posted()) if (last == null || n.when >= last.when) last = n;
        return last;
    }

    /** Scrolls the drawer to the row with the given label and taps it. */
    static void drawer(Activity main, int label) throws Exception {
        RecyclerView rows = main.findViewById(R.id.recycler_view_drawer);
        DrawerMenuAdapter menu = (DrawerMenuAdapter) rows.getAdapter();
        for (int i = 0; i < menu.getItemCount(); i++) {
            // Matches on the row's label string rather than its position, resolved through the
            // activity's resources.
            if (menu.getItemMenu(i).getTextMenu().equals(main.getString(label))) {
                // RecyclerView binds only rows on screen, so the row is scrolled into view and the
                // looper given 100 ms before its view holder is looked up. Without that,
                // findViewHolderForAdapterPosition could return null.
                rows.scrollToPosition(i);
                Host.settle(100);
                rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.contentItemMenu).performClick();
                return;
            }
        }
        // Reached only when no row's label matched.
        fail("no drawer row " + main.getString(label));
    }

    /** The visible texts under a view, joined by " | ". */
    static String texts(View v) {
        // A view that is not VISIBLE adds nothing, and neither do its children, since the
        // recursion stops here.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each TextView adds its text followed by " | ". A row with a title and a time reads
        // "title | time | ", ending in the separator that the regex in the first test expects.
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + " | " : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static JsonElement get(ApiServer server, String path) throws Exception {
        // A plain GET made outside the app, parsed as UTF-8 JSON, so the result reflects the
        // server's stored state.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void notificationListOpensTargetAndMarksRead() throws Exception {
        // One campaign push raises the unread count to 1, and choosing the drawer row zeroes it
        // even before the list activity is read.
        Activity main = Host.signIn("somchai", "beer1234");
        push("type", "campaign", "alert", "New reward", "object_id", "11");
        assertEquals(1, UserLogin.GetNotificationUnReadCount(main));

        drawer(main, R.string.menu_drawer_notification);
        assertEquals(0, UserLogin.GetNotificationUnReadCount(main));
        Activity list = Host.next(main);
        assertTrue(list instanceof NotificationActivity);
        RecyclerView rows = list.findViewById(R.id.recycler_notification);
        // Waits until the adapter is set and more than three rows are bound. Row 1 must read the
        // 20% off text, and \\d lets its age be anywhere from 10 to 19 minutes.
        assertTrue(Host.await(() -> rows.getAdapter() != null && rows.getChildCount() > 3));
        assertTrue(texts(rows.getChildAt(1)).matches("20% off at the riverside bar this week \\| 1\\d minutes ago \\| "));

        // The row key is read before the click so the server list can be checked afterwards. The
        // clicked entry must be read, and every other entry unread.
        String rowKey = ((NotificationAdapter) rows.getAdapter()).getItem(1).getRowKey();
        rows.getChildAt(1).findViewById(R.id.layout_notification).performClick();
        Activity detail = Host.next(list);
        assertTrue(detail instanceof MarketPlaceDetailActivity);
        // The detail activity gets the item as a JSON extra whose ID is 12, the target of this
        // row.
        assertTrue(detail.getIntent().getStringExtra("ItemMarketPlace").contains("\"ID\":\"12\""));
        assertTrue(Host.await(() -> ((NotificationAdapter) rows.getAdapter()).getItem(1).isIsRead()));
        for (JsonElement n : get(server, "api/noti?token=" + UserLogin.GetTokenBuzzeBees(main)).getAsJsonArray())
            assertEquals(n.getAsJsonObject().get("RowKey").getAsString().equals(rowKey), n.getAsJsonObject().get("IsRead").getAsBoolean());
        // Scrolling to the last position binds the oldest entry, labelled Yesterday rather than in
        // minutes.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Host.settle(100);
        assertTrue(texts(rows).contains("Welcome! Enter the code under your bottle cap to earn points. | Yesterday"));
    }

    @Test
    public void pushInForegroundOpensItsTarget() throws Exception {
        // With main resumed, each push posts a notification whose tap opens its target directly.
        // Four push types are tried in turn, each tap going to the newest notification.
        Activity main = Host.signIn("somchai", "beer1234");
        push("type", "campaign", "alert", "Free glass today", "object_id", "11", "subject", "Rewards");
        Notification n = newest();
        assertEquals("Rewards", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Free glass today", n.extras.getString(Notification.EXTRA_TEXT));
        Activity detail = tap(n);
        assertTrue(detail instanceof MarketPlaceDetailActivity);
        assertTrue(Host.await(() -> texts(detail.findViewById(R.id.container)).contains("Free glass with any two bottles")));

        push("type", "ads", "alert", "Watch and earn", "object_id", "50");
        Activity ad = tap(newest());
        assertTrue(ad.getIntent().getBooleanExtra("ItemMarketPlace::Ads::Ins", false));
        assertTrue(ad.getIntent().getStringExtra("ItemMarketPlace").contains("\"ID\":\"50\""));

        // The url holds a <token> placeholder, which the app must replace with the signed-in
        // user's token, as the assertion below checks.
        push("type", "link", "alert", "New terms", "object_id", "l1", "url", server.baseUrl() + "docs/term_bl.htm?token=<token>");
        Activity web = tap(newest());
        assertTrue(web instanceof WebViewBuyProductActivity);
        assertEquals(server.baseUrl() + "docs/term_bl.htm?token=" + UserLogin.GetTokenBuzzeBees(main), web.getIntent().getStringExtra("url"));

        // A message push opens BlankActivity, which shows the alert text in a dialog and finishes
        // when Close is tapped.
        push("type", "message", "alert", "Happy hour at six", "object_id", "m1");
        Activity blank = tap(newest());
        assertTrue(blank instanceof BlankActivity);
        Host.settle(100);
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("Happy hour at six", ((TextView) message.findViewById(R.id.tvMessage)).getText().toString());
        message.findViewById(R.id.btnClose).performClick();
        Host.settle(50);
        assertTrue(blank.isFinishing());
        // Each of the four pushes posted its own notification, and none replaced another.
        assertEquals(4, posted().size());
    }

    @Test
    public void pushInBackgroundRoutesThroughSplashAndMain() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        // Pausing main through the instrumentation sets up the background case. The tap is then
        // expected to go through SplashActivity, then MainActivity, then the review thread.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        push("type", "comment", "alert", "Noy replied to you", "object_id", "bz1|1002");
        Activity splash = tap(newest());
        assertTrue(splash instanceof SplashActivity);
        // The splash is given two seconds of clock time before the activity it started is read.
        Host.pass(Duration.ofSeconds(2));
        Activity home = Host.next(splash);
        assertTrue(home instanceof MainActivity);
        Activity thread = Host.next(home);
        assertTrue(thread instanceof ReviewActivity);
        assertTrue(Host.await(() -> texts(thread.findViewById(R.id.recycler_view)).contains("Agreed, going again on Friday.")));
        assertTrue(texts(thread.findViewById(R.id.recycler_view)).contains("Great deal, the staff were quick."));
    }

    @Test
    public void pushWithStoredObjectIdIsIgnored() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        // The second push repeats object_id 10 and adds neither a notification nor an unread
        // entry. A new id, 90, of another type is accepted.
        push("type", "campaign", "alert", "Lucky draw", "object_id", "10");
        push("type", "campaign", "alert", "Lucky draw again", "object_id", "10");
        assertEquals(1, posted().size());
        assertEquals(1, UserLogin.GetNotificationUnReadCount(main));
        push("type", "event", "alert", "Beer festival", "object_id", "90");
        assertEquals(2, posted().size());
        assertEquals(2, UserLogin.GetNotificationUnReadCount(main));
    }

    /** FCM hands a new token to the app's instance-id service. */
    static void refresh(String token) {
        // Builds the intent that carries a new token under FirebaseInstanceIdService.EXTRA_TOKEN.
        // It then runs the service through create and one startCommand.
        Intent intent = new Intent("com.google.firebase.INSTANCE_ID_EVENT").putExtra(FirebaseInstanceIdService.EXTRA_TOKEN, token);
        Robolectric.buildService(FCMInstanceIDService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushTokenIsStoredAndSent() throws Exception {
        try {
            // A token refreshed before sign-in is stored locally. After sign-in the server maps it
            // to user 1001.
            refresh("fcm-token-1");
            assertEquals("fcm-token-1", UserLogin.GetGCM_ID(RuntimeEnvironment.getApplication()));
            Activity main = Host.signIn("somchai", "beer1234");
            assertEquals("1001", server.pushUser("fcm-token-1"));

            // A later token is expected to reach the server once main resumes. Logging out removes
            // that token's mapping but leaves the earlier token mapped to 1001.
            refresh("fcm-token-2");
            Host.resume(main);
            assertTrue(Host.await(() -> "1001".equals(server.pushUser("fcm-token-2"))));

            drawer(main, R.string.menu_drawer_logout);
            assertTrue(Host.await(() -> server.pushUser("fcm-token-2") == null));
            assertEquals("1001", server.pushUser("fcm-token-1"));
        } finally {
            // Runs whether or not an assertion failed, passing a null token through the same
            // service path.
            refresh(null);
        }
    }
}
