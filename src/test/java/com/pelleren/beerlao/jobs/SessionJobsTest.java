/*
 * Robolectric tests that drive the session flows through the real activities against the API
 * server that JobTest provides as server: the splash routing, login checks, the first-run intro,
 * the version dialogs, the support dialer, token renewal on resume, and logout. Before every test,
 * install() grants READ_PHONE_STATE and calls Host.install(). Each test then reaches a screen
 * through Host (launch, pass, next, signIn) or through loginScreen(). The session the app stores
 * is read back through token() and the UserLogin getters, so the app and the test share it.
 * serverStatus() checks whether a given token still works on the server, and the tests read 200 as
 * live and 409 as ended.
 */
package com.pelleren.beerlao.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelleren.beerlao.Host;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.SplashActivity;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.IntroActivity;
import com.pelleren.beerlao.activity.LoginActivity;
import com.pelleren.beerlao.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static com.pelleren.beerlao.Host.alert;
import static com.pelleren.beerlao.Host.resume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Open the app, log in, first-run intro, support line, stay signed in, log out. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest extends JobTest {
    /**
     * The same Application the activities under test use, so the UserLogin getters read the
     * session those activities stored.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** After the stand-in starts: the phone-state permission is granted and the app is installed signed. */
    @Before
    public void install() {
        // Runs before each test, so every test starts with this permission granted and a fresh
        // Host.install().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Host.install();
    }

    /** Launcher → splash → (1.5 s) the login form. */
    private Activity loginScreen() throws Exception {
        // Two seconds is past the splash delay, which openAppIsRoutedBySession places between 1.0
        // and 1.6 s, so Host.next returns the login activity the splash started.
        Activity splash = Host.launch();
        Host.pass(Duration.ofSeconds(2));
        return Host.next(splash);
    }

    /** Fills the form, taps Login and waits until the reply has been handled. */
    private void submit(Activity login, String user, String pass) throws Exception {
        ((EditText) login.findViewById(R.id.edt_username)).setText(user);
        ((EditText) login.findViewById(R.id.edt_password)).setText(pass);
        // The 1500 ms settle lets the server reply be handled, so callers can assert on alerts,
        // stored values and started activities straight away.
        login.findViewById(R.id.btnLogin).performClick();
        Host.settle(1500);
    }

    private String token() {
        // Returns "" when no session is stored, which is what the tests expect after a failed
        // login or a logout.
        return UserLogin.GetTokenBuzzeBees(app);
    }

    /** Closes the alert on the activity as the user does, and lets it go. */
    private static void closeAlert(Activity a) {
        Host.closeAlert(a);
        // The 100 ms pass lets the dismissal and anything it starts run before the caller checks
        // the next activity.
        Host.pass(Duration.ofMillis(100));
    }

    private static String started(Activity a) {
        // A peek does not consume the intent, so Host.next or getNextStartedActivity can still see
        // it later; returns null when nothing was started or the intent has no component.
        Intent i = shadowOf(a).peekNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** What the stand-in answers a request with the given token (200, or 409 for an ended one). */
    private int serverStatus(String method, String path, String token) throws Exception {
        // Sends the token as a query parameter straight to the server, bypassing the app, so the
        // test sees the server's own view of that token.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path + "?token=" + token).openConnection();
        c.setRequestMethod(method);
        return c.getResponseCode();
    }

    @Test
    public void openAppIsRoutedBySession() throws Exception {
        // At 1000 ms nothing has started and at 1600 ms login has started, which pins the splash
        // delay inside that window when there is no session.
        Activity splash = Host.launch();
        Host.pass(Duration.ofMillis(1000));
        assertNull(started(splash));
        Host.pass(Duration.ofMillis(600));
        assertEquals(LoginActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        // With a stored session, a fresh splash built from the launcher intent routes to
        // MainActivity and passes the GCMIntent@Id extra through with its value "11" unchanged.
        Host.signIn("somchai", "beer1234");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("GCMIntent@Id", "11");
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Host.pass(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), started(splash));
        // Unlike the peek in started(), this call consumes the intent.
        assertEquals("11", shadowOf(splash).getNextStartedActivity().getStringExtra("GCMIntent@Id"));
    }

    @Test
    public void loginRules() throws Exception {
        Activity login = loginScreen();
        // A username of a single space is rejected just like an empty one.
        submit(login, " ", "beer1234");
        assertEquals("Please input Username", alert(login));
        closeAlert(login);
        submit(login, "somchai", "");
        assertEquals("Please input Password", alert(login));
        closeAlert(login);
        // Neither local rejection reaches the server, because no request containing bzbs_login was
        // recorded.
        assertFalse(server.requests.toString().contains("bzbs_login"));

        // Wrong credentials show the server's message, leave the stored token empty and start
        // nothing.
        submit(login, "somchai", "wrong");
        assertEquals("Wrong username or password", alert(login));
        assertEquals("", token());
        assertNull(started(login));

        closeAlert(login);
        // With the server stopped the request fails. Host.await polls for the alert because a
        // connection failure may take longer than the fixed settle in submit().
        server.stop();
        submit(login, "somchai", "beer1234");
        assertTrue(Host.await(() -> "Unable to log in. Please try again.".equals(alert(login))));
    }

    @Test
    public void loginStoresSessionAndIntroLeadsToMain() throws Exception {
        Activity login = loginScreen();
        submit(login, "somchai", "beer1234");
        // A successful login stores a 32-character token along with the user id, locale 1033, 5000
        // points and the flag that the intro still has to play.
        assertEquals(32, token().length());
        assertEquals("1001", UserLogin.GetUserId(app));
        assertEquals("1033", UserLogin.GetLocale(app));
        assertEquals(5000, UserLogin.GetPoints(app));
        assertTrue(UserLogin.GetIsPlayingIntro(app));

        // This intent is captured before Host.next consumes it, because receiveResult below needs
        // it to route the intro's result back to login.
        Intent toIntro = shadowOf(login).peekNextStartedActivity();
        Activity intro = Host.next(login);
        assertTrue(intro instanceof IntroActivity);
        ViewPager pager = intro.findViewById(R.id.pager_intro);
        Button next = intro.findViewById(R.id.btnIntroNext);
        // The intro has three pages, so two taps reach index 2, where the button reads Start; a
        // third tap finishes the intro.
        assertEquals(3, pager.getAdapter().getCount());
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Start", next.getText().toString());
        next.performClick();
        assertTrue(intro.isFinishing());
        // Robolectric does not return activity results on its own. Feeding the intro's result to
        // login is what makes login start MainActivity and finish.
        shadowOf(login).receiveResult(toIntro, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void newVersionPromptNoGoesOn() throws Exception {
        Activity login = loginScreen();
        // This account's login reply produces the new-version prompt. Nothing is started until the
        // user answers, and the negative button carries on to the intro.
        submit(login, "vong", "new1111");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.auth_has_new_version_message), shadowOf(prompt).getMessage().toString());
        assertNull(started(login));
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.pass(Duration.ofMillis(100));
        assertEquals(IntroActivity.class.getName(), started(login));
    }

    @Test
    public void blockedVersionStopsLoginAndResume() throws Exception {
        Activity login = loginScreen();
        // This account's reply produces the blocked-version dialog, and login starts nothing.
        submit(login, "kham", "old0000");
        AlertDialog blocked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.auth_allow_use_message), shadowOf(blocked).getMessage().toString());
        assertNull(started(login));

        // The user leaves the app at the dialog and opens it again: the stored session leads to
        // MainActivity, whose resume is blocked the same way; No logs out and restarts the app.
        Activity splash = Host.launch();
        Host.pass(Duration.ofSeconds(2));
        Activity main = Host.next(splash);
        // Waits for a dialog other than the one from login, which means MainActivity's resume
        // raised its own.
        assertTrue(Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != blocked));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.auth_allow_use_message), shadowOf(again).getMessage().toString());
        // The token is saved before logout so the server can be shown to have ended it (409).
        String ended = token();
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.settle(500);
        assertEquals("", token());
        assertEquals(SplashActivity.class.getName(), started(main));
        assertEquals(409, serverStatus("GET", "api/profile/me/user", ended));
    }

    @Test
    public void supportLineOpensDialer() throws Exception {
        Activity login = loginScreen();
        // Both views start ACTION_DIAL with the same number. getNextStartedActivity consumes each
        // intent, so every pass of the loop checks only its own click.
        for (int id : new int[]{R.id.text_view_cannot_login, R.id.text_view_tel}) {
            login.findViewById(id).performClick();
            Intent dial = shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("+8562000000000", dial.getData().getSchemeSpecificPart());
            Host.pass(Duration.ofMillis(100));
        }
    }

    @Test
    public void eachResumeRenewsTheStoredToken() throws Exception {
        // A resume replaces the stored token. The new one is still 32 characters, the server
        // accepts it with 200, and MainActivity stays open.
        Activity main = Host.signIn("somchai", "beer1234");
        String before = token();
        resume(main);
        assertTrue(Host.await(() -> !token().equals(before)));
        assertEquals(32, token().length());
        assertEquals(200, serverStatus("GET", "api/profile/me/user", token()));
        assertFalse(main.isFinishing());
    }

    @Test
    public void tokenNeedLogoutOnResumeLogsOut() throws Exception {
        // This account's first resume after sign-in raises the token-need-logout dialog. Its
        // positive button clears the token, ends the session on the server and restarts at the
        // splash.
        Activity main = Host.signIn("bee", "out2222");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.auth_token_need_logout), shadowOf(dialog).getMessage().toString());
        String ended = token();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle(500);
        assertEquals("", token());
        assertEquals(SplashActivity.class.getName(), started(main));
        assertEquals(409, serverStatus("GET", "api/profile/me/user", ended));
    }

    @Test
    public void logoutEndsSessionAndNextLoginSkipsIntro() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        String ended = token();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(Gravity.LEFT);
        // The 500 ms pass lets the drawer finish opening before its rows are read.
        Host.pass(Duration.ofMillis(500));
        RecyclerView rows = main.findViewById(R.id.recycler_view_drawer);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the small screen shows 4 of the 5 rows
        Host.pass(Duration.ofMillis(100));
        // Finds the logout row by its label in the current locale and clicks that row's content
        // view.
        View logout = null;
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.textViewItemMenu)).getText().toString().equals(main.getString(R.string.menu_drawer_logout)))
                logout = rows.getChildAt(i).findViewById(R.id.contentItemMenu);
        logout.performClick();
        Host.settle(500);
        // Logout clears the stored token, ends the session on the server and shows the logout
        // alert. Closing the alert restarts the splash with FLAG_ACTIVITY_CLEAR_TASK.
        assertEquals("", token());
        assertEquals(409, serverStatus("GET", "api/profile/me/user", ended));
        assertEquals(main.getString(R.string.logout), alert(main));
        closeAlert(main);
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The splash is built from the restart intent itself. The second login goes straight to
        // MainActivity because the intro has already played, and it gets a new token.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        Host.pass(Duration.ofSeconds(2));
        Activity login = Host.next(splash);
        submit(login, "somchai", "beer1234");
        assertEquals(MainActivity.class.getName(), started(login));
        assertNotEquals(ended, token());
    }

    @Test
    public void endedTokenForcesLogout() throws Exception {
        Activity main = Host.signIn("noy", "lao5678");
        // Ends the session on the server behind the app's back. The next resume finds this out,
        // clears the token and shows the alert, and closing the alert returns to the splash.
        assertEquals(200, serverStatus("POST", "api/auth/logout", token())); // the server ends the session
        resume(main);
        assertTrue(Host.await(() -> alert(main) != null));
        assertEquals("Your session has ended. Please log in again.", alert(main));
        assertEquals("", token());
        closeAlert(main);
        assertEquals(SplashActivity.class.getName(), started(main));
    }
}
