/*
 * Robolectric tests of the settings actions: the notification toggle, the language switch, the
 * contact, FAQ, terms and about pages, and the dialer codes that switch servers. Drawer rows are
 * chosen with the helpers from NotificationJobsTest, which also push notifications and read what
 * was posted and the text on screen. Each result is checked both in the app's stored state through
 * UserLogin and on the server through profile() or page(). The dialer-code test changes static
 * AppSetting fields and restores them in a finally block, so tests that run later see the original
 * endpoints.
 */
package com.pelleren.beerlao.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.Host;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.SplashActivity;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.activity.SettingActivity;
import com.pelleren.beerlao.fragment.ContactUsFragment;
import com.pelleren.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.pelleren.beerlao.jobs.NotificationJobsTest.drawer;
import static com.pelleren.beerlao.jobs.NotificationJobsTest.get;
import static com.pelleren.beerlao.jobs.NotificationJobsTest.posted;
import static com.pelleren.beerlao.jobs.NotificationJobsTest.push;
import static com.pelleren.beerlao.jobs.NotificationJobsTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Notifications on/off, language, contact us, FAQ, terms, about, and the server switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends JobTest {

    /**
     * Reads the signed-in user's profile from the server with the token stored for the activity,
     * showing that a setting reached the server and not only the device.
     */
    static JsonObject profile(ApiServer server, Activity a) throws Exception {
        return get(server, "api/profile/me/user?token=" + UserLogin.GetTokenBuzzeBees(a)).getAsJsonObject();
    }

    @Test
    public void notificationsOffThenPushIsNotShown() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        main.findViewById(R.id.imgSetting).performClick();
        drawer(main, R.string.menu_drawer_notification);
        // The toggle turns the stored flag off and the server profile's NotificationEnable to
        // false. A later resume and settle leave it off.
        assertTrue(Host.await(() -> !UserLogin.GetIsNotificationOn(main)));
        assertFalse(profile(server, main).get("NotificationEnable").getAsBoolean());
        Host.resume(main);
        Host.settle(1000);
        assertFalse(UserLogin.GetIsNotificationOn(main));

        // While notifications are off, a push posts nothing but still raises the unread count to
        // 1.
        push("type", "campaign", "alert", "Free glass today", "object_id", "11");
        assertEquals(0, posted().size());
        assertEquals(1, UserLogin.GetNotificationUnReadCount(main));

        main.findViewById(R.id.imgSetting).performClick();
        drawer(main, R.string.menu_drawer_notification);
        // A second toggle turns notifications back on, both stored and on the server, and the next
        // push is posted once.
        assertTrue(Host.await(() -> UserLogin.GetIsNotificationOn(main)));
        assertTrue(profile(server, main).get("NotificationEnable").getAsBoolean());
        push("type", "campaign", "alert", "Lucky draw", "object_id", "10");
        assertEquals(1, posted().size());
    }

    @Test
    public void languageSwitchRelabelsAndReloadsDashboard() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        // Waits for the dashboard's English label and checks that the Lao label is not shown yet.
        assertTrue(Host.await(() -> texts(main.findViewById(R.id.container)).contains("Rewards")));
        assertFalse(texts(main.findViewById(R.id.container)).contains("ລາງວັນ"));

        main.findViewById(R.id.imgSetting).performClick();
        drawer(main, R.string.menu_drawer_language);
        // The switch stores locale 1108, sets the resource configuration to language "lo", saves
        // the locale on the server and reloads the dashboard.
        assertTrue(Host.await(() -> texts(main.findViewById(R.id.container)).contains("ລາງວັນ")));
        assertEquals("1108", UserLogin.GetLocale(main));
        assertEquals("lo", main.getResources().getConfiguration().locale.getLanguage());
        assertEquals("1108", profile(server, main).get("Locale").getAsString());
        // The 100 ms settle lets the drawer rows and the edit label pick up the new language
        // before they are compared.
        Host.settle(100);
        assertTrue(texts(main.findViewById(R.id.recycler_view_drawer)).startsWith("ໜ້າຫຼັກ | ການແຈ້ງເຕືອນ | "));
        assertEquals("ແກ້ໄຂໂປຣໄຟລ໌", ((TextView) main.findViewById(R.id.textViewEdit)).getText().toString());

        main.findViewById(R.id.imgSetting).performClick();
        drawer(main, R.string.menu_drawer_language);
        // A second switch goes back to 1033 and English labels, so this drawer row moves between
        // the two languages.
        assertTrue(Host.await(() -> !texts(main.findViewById(R.id.container)).contains("ລາງວັນ")));
        assertEquals("1033", profile(server, main).get("Locale").getAsString());
        Host.settle(100);
        assertTrue(texts(main.findViewById(R.id.recycler_view_drawer)).startsWith("Home | Notifications | "));
    }

    static String page(ApiServer server, String path) throws Exception {
        // Fetches a page directly from the server and decodes it as UTF-8; try-with-resources
        // closes the stream.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void contactFaqTermsAndAboutPages() throws Exception {
        Activity main = Host.signIn("somchai", "beer1234");
        drawer(main, R.string.menu_drawer_contactus);
        Activity contact = Host.next(main);
        assertTrue(contact instanceof SettingActivity);
        // Contact us opens SettingActivity hosting ContactUsFragment in container_setting.
        assertTrue(((FragmentActivity) contact).getSupportFragmentManager().findFragmentById(R.id.container_setting) instanceof ContactUsFragment);
        assertTrue(texts(contact.findViewById(R.id.container_setting)).contains("customer service"));

        drawer(main, R.string.menu_drawer_faq);
        Activity faq = Host.next(main);
        // The FAQ WebView loads a fixed external address, while terms and about load pages from
        // the server's base URL; page() checks that those pages have content.
        assertEquals("https://files.example/docs/faq_BL.htm?lang=la", shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl());

        main.findViewById(R.id.imgSetting).performClick();
        drawer(main, R.string.menu_drawer_terms);
        Activity terms = Host.next(main);
        assertEquals(server.baseUrl() + "docs/term_bl.htm", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(page(server, "docs/term_bl.htm").contains("<h2>Terms and conditions</h2>"));

        drawer(main, R.string.menu_drawer_aboutus);
        Activity about = Host.next(main);
        assertEquals(server.baseUrl() + "docs/aboutus_bl.htm", shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(page(server, "docs/aboutus_bl.htm").contains("<h2>About us</h2>"));
    }

    @Test
    public void dialerCodesSwitchServerAndRestart() throws Exception {
        // Takes a snapshot of every public static non-final AppSetting field, which the receiver
        // may overwrite, so the finally block can put each one back.
        Map<Field, Object> settings = new HashMap<>();
        for (Field f : AppSetting.class.getFields())
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) settings.put(f, f.get(null));
        try {
            Application app = RuntimeEnvironment.getApplication();
            String[][] codes = {{"0101", "https://stg-api.rewards-platform.example/", "https://stg-storage.rewards-platform.example/"},
                    {"0102", "https://api.rewards-platform.example/", "https://storage.rewards-platform.example/"},
                    {"01999", "https://dev.rewards-platform.example/", "https://stg-storage.rewards-platform.example/"}};
            // Each row holds a code, the API base URL it must select and the storage base URL it
            // must select. The last row pairs a different API with the same storage as the first
            // row.
            for (String[] code : codes) {
                // The dialer broadcasts the code; the system hands it to the receiver the manifest declares for it.
                Intent dialed = new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://" + code[0]));
                // Exactly one receiver in the manifest matches each code. It is created by
                // reflection and its onReceive is called directly with the same intent.
                List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(dialed, 0);
                assertEquals(1, receivers.size());
                ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, dialed);
                assertEquals(code[1], AppSetting.API_URL_BUZZEBEES);
                assertEquals(code[2], AppSetting.API_URL_BZBS_BLOB);
                Intent restart = shadowOf(app).getNextStartedActivity();
                assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
                // The restart comes from the Application context, and starting an activity from a
                // context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
                assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            }
            Intent other = new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://0103"));
            // A code outside the list resolves to no receiver at all.
            assertTrue(app.getPackageManager().queryBroadcastReceivers(other, 0).isEmpty());
        } finally {
            for (Map.Entry<Field, Object> e : settings.entrySet()) e.getKey().set(null, e.getValue());
        }
    }
}
