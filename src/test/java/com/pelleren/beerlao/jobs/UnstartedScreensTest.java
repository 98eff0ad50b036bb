/*
 * Signs in, then starts each screen directly from its class, with an explicit intent built by
 * Robolectric, and checks what the screen shows and what it asks of the test server that JobTest
 * provides as server. The static helpers turn a RecyclerView into rows: rows() is the wait
 * condition that must hold before row() is called. requests() reads back what the screens sent,
 * and get() fetches a server resource directly to see what a post stored. After each action the
 * tests wait with Host.await or Host.settle before asserting.
 */
package com.pelleren.beerlao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.pelleren.beerlao.Host;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.EventListActivity;
import com.pelleren.beerlao.activity.MarketPlaceDetailActivity;
import com.pelleren.beerlao.activity.RequestHelpActivity;
import com.pelleren.beerlao.activity.SettingActivity;
import com.pelleren.beerlao.fragment.AboutUsFragment;
import com.pelleren.beerlao.fragment.ReplyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.List;
import java.util.Scanner;

import static com.pelleren.beerlao.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens that nothing in the app starts: each is started from its own class, with the
 * intent the host would give, after a sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest extends JobTest {
    /**
     * setup() takes the activity through create, start and resume, so its views exist when this
     * returns.
     */
    static <T extends Activity> T start(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(from, screen)).setup().get();
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out view, so
        // this throws NullPointerException unless rows() held first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean rows(RecyclerView list, int count) {
        // True only when the adapter holds exactly count items and the last one has a view holder.
        // A missing adapter gives false rather than an exception, so this can be polled before the
        // list is filled. For count 2 it checks getItemCount() == 2 and position 1.
        return list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(count - 1) != null;
    }

    String get(String path) throws Exception {
        // The \A delimiter matches only the start of input, so next() returns the whole body as
        // one token. An empty body makes next() throw NoSuchElementException. path is appended to
        // baseUrl() as is, so callers pass it without a leading slash.
        try (Scanner in = new Scanner(new URL(server.baseUrl() + path).openStream()).useDelimiter("\\A")) {
            return in.next();
        }
    }

    @Test
    public void eventsMonthByMonth() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        Activity events = start(main, EventListActivity.class);
        RecyclerView list = events.findViewById(R.id.recycler_view_event_list);
        assertTrue(Host.await(() -> rows(list, 2)));
        assertTrue(text(row(list, 0), R.id.textViewLine).length() > 0); // the month's heading
        assertEquals("Riverside music night", text(row(list, 1), R.id.textViewLine));
        // One request a month from this month on, until the stand-in says nothing comes later.
        Host.settle(300);
        List<String> months = requests("&startdate=");
        // The first request must carry the first day of the current month, and each pass of the
        // loop moves on by one month.
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        for (String r : months) {
            assertTrue(r, r.endsWith("config=campaign_beerlao_event&startdate=" + month));
            month = month.plusMonths(1);
        }
        // There are at least two monthly requests, yet the list still has two rows, so the months
        // fetched later add nothing to it.
        assertTrue(months.size() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 1).findViewById(R.id.contentDashboard).performClick();
        // peekNextStartedActivity reads the started intent without taking it out of Robolectric's
        // queue, so it is still there for the next step.
        Intent detail = shadowOf(events).peekNextStartedActivity();
        assertEquals(MarketPlaceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("ItemMarketPlace::Event", false));
        Activity event = Host.next(events);
        assertTrue(Host.await(() -> text(event.getWindow().getDecorView(), R.id.textViewLocation).equals("Chao Anouvong Park")));
    }

    @Test
    public void askForHelp() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        AppCompatActivity help = start(main, RequestHelpActivity.class);
        RecyclerView thread = help.findViewById(R.id.recycler_view);
        EditText message = help.findViewById(R.id.edtTextComment);
        Host.settle(300);
        assertEquals(1, requests("GET /api/buzz/f-1001/list").size());

        // Whitespace alone counts as empty: the screen shows an alert and sends no POST, which the
        // count of two POSTs below relies on.
        message.setText("   ");
        help.findViewById(R.id.btnPost).performClick();
        Host.settle(200);
        assertEquals(help.getString(R.string.inputtext_empty), Host.alert(help));
        Host.closeAlert(help);

        message.setText("My cap code is not accepted");
        help.findViewById(R.id.btnPost).performClick();
        assertTrue(Host.await(() -> rows(thread, 1) && text(row(thread, 0), R.id.textPost).startsWith("My cap code is not accepted\n")));

        // A photo from the gallery: the picker's first tile asks for one, the gallery hands back a file.
        help.findViewById(R.id.btnAddPicture).performClick();
        RecyclerView picker = help.findViewById(R.id.recycler_item_below);
        assertTrue(Host.await(() -> picker.findViewHolderForAdapterPosition(0) != null));
        picker.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemPick).performClick();
        // The intent kept here is the one that receiveResult answers below, so the screen's result
        // handler receives the file's Uri.
        ShadowActivity.IntentForResult pick = shadowOf(help).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(help.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(help).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        message.setText("Here is the cap");
        help.findViewById(R.id.btnPost).performClick();
        // The newest post sits at position 0, so the first post has moved to position 1.
        assertTrue(Host.await(() -> rows(thread, 2) && text(row(thread, 0), R.id.textPost).startsWith("Here is the cap\n")
                && row(thread, 0).findViewById(R.id.imagePost).getVisibility() == View.VISIBLE));
        assertEquals(2, requests("POST /api/buzz/f-1001/buzz").size());
        String stored = get("api/buzz/f-1001/list?token=" + UserLogin.GetTokenBuzzeBees(help));
        // The doubled backslashes match literal \n escapes in the stored JSON: the first message
        // was kept followed by three line breaks and ---.
        assertTrue(stored, stored.contains("img/buzz/") && stored.contains("My cap code is not accepted\\n\\n\\n---"));

        // Row 1 is the first post, which has only text; tapping its comment area puts
        // ReplyFragment in the container, and that fragment asks for comments once.
        row(thread, 1).findViewById(R.id.layout_comment).performClick();
        Host.settle(300);
        Fragment reply = help.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(reply instanceof ReplyFragment);
        assertEquals(1, requests("/comments?").size());
    }

    /** Taps a row of the settings list on screen. */
    static void tap(AppCompatActivity settings, int position) throws Exception {
        // Pops whatever the previous tap put on the back stack so the list shows again; on the
        // first call the stack is empty and this does nothing.
        settings.getSupportFragmentManager().popBackStackImmediate();
        RecyclerView rows = settings.findViewById(R.id.recycler_view_market_place_list);
        assertTrue(Host.await(() -> rows(rows, 6)));
        row(rows, position).findViewById(R.id.contentSetting).performClick();
        Host.settle(100);
    }

    @Test
    public void settingsList() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        AppCompatActivity settings = start(main, SettingActivity.class);

        tap(settings, 0);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.container_setting) instanceof AboutUsFragment);
        assertEquals("Version 1.0", text(settings.getWindow().getDecorView(), R.id.textViewVersion));
        tap(settings, 1);
        // Row 1 loads its page from markup through loadDataWithBaseURL, while row 2 loads a URL
        // from the test server.
        assertTrue(shadowOf((WebView) settings.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("<h2>Privacy policy</h2>"));
        tap(settings, 2);
        assertEquals(server.baseUrl() + "docs/term_bl.htm", shadowOf((WebView) settings.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(settings, 3);
        assertEquals(View.GONE, settings.findViewById(R.id.webView).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.imagePoint).getVisibility());
        tap(settings, 4);
        assertTrue(ShadowToast.showedToast("Clear Cache"));
        tap(settings, 5);
        // Row 5 starts a chooser, so the mail intent is the one wrapped in its EXTRA_INTENT extra.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("sales@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
