package com.pelleren.beerlao.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelleren.beerlao.Host;
import com.pelleren.beerlao.R;
import com.pelleren.lib.activity.SurveyFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.pelleren.beerlao.Host.back;
import static com.pelleren.beerlao.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watch an ad (photo gallery or video), answer its survey and earn the campaign's points. */
@RunWith(RobolectricTestRunner.class)
public class AdSurveyJobsTest extends JobTest {
    /**
     * Titles of the two ads as shown in the list and on the detail; open finds both the row and
     * the loaded detail by them.
     */
    private static final String PHOTO = "Photo quiz: how we brew", VIDEO = "Watch our new video";
    /**
     * Set by signIn: main is the main screen that tests go back to for the point total, and list
     * is the ads list that each detail is opened from and backed onto.
     */
    private Activity main, list;

    /**
     * Depth-first search, in child order, for the first TextView whose text equals the given one
     * exactly; contentEquals compares characters, so a styled CharSequence with the same
     * characters also matches. Returns null when nothing under v matches, which shows relies on.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * Whether any view on the activity's window shows exactly this text; used as the wait
     * condition while replies fill the screen.
     */
    private static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Signs in and opens the dashboard's ads tile (its fourth row), the ads list. */
    private void signIn() throws Exception {
        main = Host.signIn("somchai", "beer1234");
        RecyclerView dash = (RecyclerView) main.findViewById(R.id.recycler_view_dashboard);
        // Waits for more than three dashboard rows because the ads tile is the fourth; scrolling
        // to it and settling makes its view holder exist before the tap.
        Host.await(() -> dash.getAdapter() != null && dash.getAdapter().getItemCount() > 3);
        dash.scrollToPosition(3);
        Host.settle(300);
        dash.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageViewCover).performClick();
        // The tile's intent must name the ads config before Host.next builds the list from it.
        assertEquals("campaign_ads", shadowOf(main).peekNextStartedActivity().getStringExtra("config"));
        list = Host.next(main);
    }

    /** Taps the ad's row in the list and waits for its detail. */
    private Activity open(String name) throws Exception {
        // Waits until the title is on screen, so that find returns its TextView on the next line.
        Host.await(() -> shows(list, name));
        // The loop below climbs from the title's TextView to the enclosing row with id
        // contentItemList, the view that takes the tap; the title must sit inside such a row.
        View row = find(list.getWindow().getDecorView(), name);
        while (row.getId() != R.id.contentItemList) row = (View) row.getParent();
        row.performClick();
        Activity detail = Host.next(list);
        // Host.next builds the detail at once, but its title appears only after its own load, so
        // the wait is on the text.
        Host.await(() -> shows(detail, name));
        return detail;
    }

    /** Whether the survey was asked for (sign-in may leave other screens in the queue). */
    private static boolean surveyStarted(Activity a) {
        // getNextStartedActivity removes each intent it returns, so this drains the queue up to
        // the first survey intent; intents after a match stay queued, and a false result leaves
        // the queue empty.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent().getClassName().equals(SurveyFragmentActivity.class.getName())) return true;
        return false;
    }

    /** Picks the choice with this text, or types it into the page's input, then taps Next. */
    private static void answer(Activity s, String text) throws InterruptedException {
        // A text that matches one of the radio buttons checks that button by its view id; any
        // other text goes into the first child of layoutSurveyInputs, which must be an EditText.
        // One call thus serves both choice and free-text pages.
        View choice = find(s.findViewById(R.id.rgSurveyChoices), text);
        if (choice != null) ((RadioGroup) s.findViewById(R.id.rgSurveyChoices)).check(choice.getId());
        else ((EditText) ((ViewGroup) s.findViewById(R.id.layoutSurveyInputs)).getChildAt(0)).setText(text);
        s.findViewById(R.id.btnSurveyNext).performClick();
        // The short settle lets the page change, or the toast for a refused answer, happen before
        // the caller checks.
        Host.settle(50);
    }

    private static File video() {
        // The path where the downloaded video is expected; watchVideo and the Wi-Fi test check its
        // size and its presence there.
        return new File(Environment.getExternalStorageDirectory(), "BeerLao/AdVideo/ad60.mp4");
    }

    private static Activity watchVideo(Activity d) throws Exception {
        // The first tap starts the download; the wait holds until the file has exactly 11534336
        // bytes and the progress bar main_dl_pb1 is gone, and the percent label must then read
        // "100 %".
        d.findViewById(R.id.btnAds).performClick();
        assertTrue(Host.await(() -> video().length() == 11534336 && d.findViewById(R.id.main_dl_pb1).getVisibility() == View.GONE));
        assertEquals("100 %", text(d, R.id.tvPercentLoader));
        // With the file complete, a second tap opens the survey, whose player must be given the
        // local file's path.
        d.findViewById(R.id.btnAds).performClick();
        Activity s = Host.next(d);
        VideoView player = (VideoView) s.findViewById(R.id.videoSurveyAd);
        assertEquals(video().toString(), shadowOf(player).getVideoPath());
        // Next is disabled until the player's completion listener has run; after that, the tap
        // moves on to the questions.
        assertFalse(s.findViewById(R.id.btnSurveyNext).isEnabled());
        shadowOf(player).getOnCompletionListener().onCompletion(null); // the video plays to its end
        s.findViewById(R.id.btnSurveyNext).performClick();
        return s;
    }

    @Test
    public void photoAdSurveyEarnsPointsOnceThenShowsWatched() throws Exception {
        signIn();
        Activity d = open(PHOTO);
        // The photo ad is worth 20 points: the total goes from 5,000 to 5,020 by the end of this
        // test.
        assertEquals("Earn points: 20", text(d, R.id.text_view_point));
        d.findViewById(R.id.btnAds).performClick();
        Activity s = Host.next(d);
        // The survey opens with two caption pages, Malting then Brewing, each passed with Next
        // before the first question.
        assertEquals("Malting", text(s, R.id.tvSurveyCaption));
        s.findViewById(R.id.btnSurveyNext).performClick();
        assertEquals("Brewing", text(s, R.id.tvSurveyCaption));
        s.findViewById(R.id.btnSurveyNext).performClick();
        assertEquals("Which grain is malted first?", text(s, R.id.tvSurveyQuestion));
        // A wrong choice keeps the page and shows a toast, and the right one moves on. On the
        // free-text page a one-letter answer is refused with the fill-in toast, and only the
        // longer answer completes the survey.
        answer(s, "Rice");
        assertEquals("Wrong answer, please try again.", ShadowToast.getTextOfLatestToast());
        answer(s, "Barley");
        assertEquals("Tell us about you", text(s, R.id.tvSurveyQuestion));
        answer(s, "R");
        assertEquals("Please fill in Favourite bar.", ShadowToast.getTextOfLatestToast());
        answer(s, "Riverside bar");
        // The survey finishes itself with RESULT_OK; back then closes it and the detail in turn,
        // resuming the list.
        Host.await(s::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        back(s, d);
        back(d, list);

        // Watched once: the detail says so, and the ad opens nothing more.
        Activity again = open(PHOTO);
        // The watched label is read from the app's string resources rather than written out here.
        String watched = again.getString(R.string.campaign_detail_ad_watched);
        assertTrue(Host.await(() -> text(again, R.id.text_view_point).equals(watched)));
        again.findViewById(R.id.btnAds).performClick();
        assertEquals("You have already watched this ad.", ShadowToast.getTextOfLatestToast());
        // The tap only shows a toast; surveyStarted drains the started intents to prove that no
        // survey was asked for.
        assertFalse(surveyStarted(again));
        back(again, list);
        back(list, main);
        // 5,000 at sign-in plus the ad's 20 points gives 5,020, shown with a thousands separator
        // once main has resumed.
        assertTrue(Host.await(() -> text(main, R.id.tvPointUser).equals("5,020")));
    }

    @Test
    public void videoAdDownloadsThenSurveyEarnsPoints() throws Exception {
        signIn();
        Activity s = watchVideo(open(VIDEO));
        assertEquals("Where was the video filmed?", text(s, R.id.tvSurveyQuestion));
        // The first answer, "Nam Ou", is wrong and only costs a try; "Mekong" is right, and the
        // video ad's 30 points take the total from 5,000 to 5,030.
        answer(s, "Nam Ou");
        answer(s, "Mekong");
        Host.await(s::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        back(list, main);
        assertTrue(Host.await(() -> text(main, R.id.tvPointUser).equals("5,030")));
    }

    @Test
    public void tooManyWrongAnswersEarnNothing() throws Exception {
        signIn();
        Activity s = watchVideo(open(VIDEO));
        answer(s, "Nam Ou");
        // A second wrong answer ends the survey at once: it finishes with RESULT_CANCELED and the
        // no-points toast, no /redeem request is recorded, and the total stays at 5,000.
        answer(s, "Nam Ou");
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(s).getResultCode());
        assertEquals("Too many wrong answers. No points this time.", ShadowToast.getTextOfLatestToast());
        back(list, main);
        Host.settle(300);
        assertFalse(server.requests.toString().contains("/redeem"));
        assertEquals("5,000", text(main, R.id.tvPointUser));
    }

    @Test
    public void bigVideoWithoutWifiAsksForItAndBackStopsTheDownload() throws Exception {
        signIn();
        Activity d = open(VIDEO);
        WifiManager wifi = (WifiManager) d.getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, tapping the ad shows the Wi-Fi prompt instead of downloading, and no
        // /media/ request is made before the user answers.
        wifi.setWifiEnabled(false);
        d.findViewById(R.id.btnAds).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(d.getString(R.string.dialog_message_alert_wifi), text(prompt.findViewById(android.R.id.message)));
        assertFalse(server.requests.toString().contains("/media/"));
        // The positive button turns Wi-Fi on, but the download still waits for a connection, which
        // the next lines make the connectivity service report and broadcast.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(300);
        assertTrue(wifi.isWifiEnabled());
        assertFalse(server.requests.toString().contains("/media/")); // nothing comes down before Wi-Fi connects
        ConnectivityManager net = (ConnectivityManager) d.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setBackgroundDataSetting(true); // as on every device since Android 4.0
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The number of receivers the application has registered before the broadcast; the loop
        // below runs the looper until that number changes.
        int waiting = shadowOf(d.getApplication()).getRegisteredReceivers().size();
        d.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the main looper up to the broadcast, so Back comes before the download's first reply.
        while (shadowOf(d.getApplication()).getRegisteredReceivers().size() == waiting) shadowOf(Looper.getMainLooper()).runOneTask();
        // Back is sent as a full down and up pair, the way a key press delivers it.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // After 1.5 s of settling, the detail must be finishing, no file may be left at the video
        // path, and no survey may have been started.
        Host.settle(1500);
        assertTrue(video().getParentFile().isDirectory()); // the download began, and left no file
        assertFalse(video().exists());
        assertTrue(d.isFinishing());
        assertFalse(surveyStarted(d));
    }
}
