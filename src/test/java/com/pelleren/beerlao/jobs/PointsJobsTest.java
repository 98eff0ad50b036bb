/*
 * Tests how points are earned and shown: a code typed on the main screen, the rules that reject a
 * code, the balance read again on resume, and the paged history of redeemed items. dialog reads
 * the message of the fragment that Host.blur returns. call sends requests to the test server with
 * the signed-in user's token, acting as a second device on the same account, so the server's state
 * can change behind the app. Each test signs in first, because call needs the token the sign-in
 * stores.
 */
package com.pelleren.beerlao.jobs;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonParser;
import com.pelleren.beerlao.Host;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import static com.pelleren.beerlao.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Earn points with a code, the balance in the toolbar and drawer, the points history. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest extends JobTest {
    /** The message of the alert or error dialog on screen, or null when none shows. */
    static String dialog(Activity a, int messageId) {
        DialogFragment f = Host.blur(a);
        // Null when there is no fragment, no dialog, or a dialog no longer showing, so await loops
        // can poll until the expected message appears.
        if (f == null || f.getDialog() == null || !f.getDialog().isShowing()) return null;
        return text(f.getDialog().findViewById(messageId));
    }

    /** A request to the stand-in from another device signed in to the same account. */
    String call(Activity a, String method, String path) throws Exception {
        // The token is appended as ?token=, so path must not already carry a query.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path + "?token="
                + UserLogin.GetTokenBuzzeBees(a)).openConnection();
        c.setRequestMethod(method);
        // A status of 400 or more is read from the error stream, so rejected calls still return
        // their body. The \\A delimiter makes next() take the whole body, and an empty body gives
        // "".
        try (Scanner s = new Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    @Test
    public void earnPointsWithACode() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        assertEquals("5,000", text(main, R.id.tvPointUser));
        // Robolectric steps view animations whether they are drawn or not, and each frame moves its clock on, so
        // the blink's two animations, which restart each other, would keep the looper from ever going idle. On a
        // device they stop with the toast's window; here frames come only as the test lets time pass.
        ShadowChoreographer.setPaused(true);
        ((EditText) main.findViewById(R.id.etCode)).setText(" gold 50 ");
        // The code was typed with spaces and in lower case; the server list must later show it as
        // GOLD 50.
        main.findViewById(R.id.btnEarnPoint).performClick();
        // Each poll moves the clock on by 50 ms, so with the choreographer paused the request and
        // toast still run. The balance becomes 5,000 + 50 = 5,050 in both the toolbar and the
        // drawer.
        assertTrue(Host.await(() -> {
            Host.pass(Duration.ofMillis(50));
            return text(main, R.id.tvPointUser).equals("5,050");
        }));
        assertEquals("5,050", text(main, R.id.textViewPoint));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.earndialog_success)));
        // Text toasts have no custom view with tvPoint, so the loop looks for any shown toast
        // whose tvPoint reads 50.
        boolean blink = false;
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
            blink |= t.getView() != null && t.getView().findViewById(R.id.tvPoint) != null && text(t.getView(), R.id.tvPoint).equals("50");
        assertTrue(blink);
        assertEquals("", text(main, R.id.etCode));
        assertTrue(call(main, "GET", "modules/beerlao/coupon").contains("\"Code\":\"GOLD 50\""));
    }

    @Test
    public void codeRules() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        EditText code = main.findViewById(R.id.etCode);
        // A code of only spaces is refused on the device: the input alert shows and no coupon POST
        // reaches the server.
        code.setText("   ");
        main.findViewById(R.id.btnEarnPoint).performClick();
        Host.settle(300);
        assertEquals(main.getString(R.string.earndialog_input), dialog(main, R.id.tvAlertMessage));
        assertEquals(0, count("POST /modules/beerlao/coupon"));
        Host.closeAlert(main);
        // BEER100 is redeemed first from the other device, so the app's own attempt gets the
        // already-used message. An unknown code gets the not-found message.
        call(main, "POST", "modules/beerlao/coupon/BEER100");
        code.setText("beer100");
        main.findViewById(R.id.btnEarnPoint).performClick();
        assertTrue(Host.await(() -> main.getString(R.string.earndialog_error2048).equals(dialog(main, R.id.tvAlertMessage))));
        Host.closeAlert(main);
        code.setText("NOSUCH1");
        main.findViewById(R.id.btnEarnPoint).performClick();
        assertTrue(Host.await(() -> main.getString(R.string.earndialog_error404).equals(dialog(main, R.id.tvAlertMessage))));
        // The field is cleared after an error. The server balance is 5,000 + 100 = 5,100 from the
        // other device's redeem only.
        assertEquals("", text(main, R.id.etCode));
        assertTrue(call(main, "GET", "api/profile/me/updated_points").contains("\"points\":5100"));
    }

    @Test
    public void balanceReadAgainOnResume() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        assertEquals("5,000", text(main, R.id.tvPointUser));
        assertEquals("5,000", text(main, R.id.textViewPoint));
        // LAO500 adds 500 on the server only; the app shows 5,500 after resuming.
        call(main, "POST", "modules/beerlao/coupon/LAO500");
        Host.resume(main);
        assertTrue(Host.await(() -> text(main, R.id.tvPointUser).equals("5,500")));
        assertEquals("5,500", text(main, R.id.textViewPoint));
    }

    @Test
    public void pointsHistory() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        // 26 redeems of campaign 10, plus one each of 12 and 14, give 28 purchase entries, more
        // than the first page of 25.
        for (int i = 0; i < 26; i++) call(main, "POST", "api/campaign/10/redeem");
        // The serial of campaign 12 is kept to compare with the dialog shown when its row is
        // tapped.
        String serial = JsonParser.parseString(call(main, "POST", "api/campaign/12/redeem")).getAsJsonObject().get("Serial").getAsString();
        call(main, "POST", "api/campaign/14/redeem");
        call(main, "POST", "api/campaign/14/use"); // shown at the counter: valid for no time after
        call(main, "POST", "modules/beerlao/coupon/BEER100");
        // Sleeps past one second so the used campaign-14 serial has run out by the time the
        // history loads.
        Thread.sleep(1100);

        main.findViewById(R.id.btnPointHistory).performClick();
        Activity history = Host.next(main);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // Waits for at least the first page and for row 1 to be bound.
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() >= 25 && list.findViewHolderForAdapterPosition(1) != null));
        View expired = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Flash deal: free refill", text(expired, R.id.tvCampaignName));
        assertEquals("This serial has expired", text(expired, R.id.tvPrivilegeMessage));
        // The expired entry comes first and does not handle clicks: performClick returns false and
        // no blur_sample fragment appears.
        assertFalse(expired.performClick());
        Host.settle(300);
        assertNull(history.getFragmentManager().findFragmentByTag("blur_sample"));

        View deal = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("300", text(deal, R.id.tvPoint));
        deal.performClick();
        assertTrue(Host.await(() -> serial.equals(dialog(history, R.id.tvSerial))));
        // Tapping the deal makes exactly one POST under /api/redeem/, and the dialog shows the
        // saved serial.
        assertEquals(1, count("POST /api/redeem/"));

        // Position 24 is the last of the first page. Reaching it requests the next page with
        // $skip=25, bringing the total to 28.
        list.scrollToPosition(24);
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() == 28));
        assertEquals(1, count("&config=purchase&byConfig=true&$skip=25"));

        // layout_un_use switches to the earned entries, and only the BEER100 code, worth 100, is
        // listed.
        history.findViewById(R.id.layout_un_use).performClick();
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        View earned = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bottle cap code", text(earned, R.id.tvCampaignName));
        assertEquals("100", text(earned, R.id.tvPoint));
    }
}
