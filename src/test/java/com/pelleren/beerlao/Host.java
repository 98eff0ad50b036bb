package com.pelleren.beerlao;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.EditText;
import android.Manifest;

import com.pelleren.beerlao.activity.IntroActivity;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelleren.stub.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the device and the launcher do for the app under Robolectric, shared by the tests and StartApp. */
public final class Host {
    private Host() {
    }

    /** Starts the API stand-in and points the app's server settings at it. */
    public static ApiServer serve() throws Exception {
        // ButterKnife's click debounce is re-enabled by a posted runnable; a test that ends before the
        // looper runs it would leave every later test's clicks dropped, so each test starts enabled.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        ApiServer server = new ApiServer().start();
        AppSetting.API_URL_BUZZEBEES = server.baseUrl();
        AppSetting.API_URL_BZBS_BLOB = server.baseUrl();
        return server;
    }

    /** An installed app is signed: gives the package the signing certificate that the splash logs. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02})};
    }

    /** Runs the main looper until the condition holds (replies of the stand-in come through it), at most 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    /** Lets the replies of requests in flight arrive for a while. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs Handler delays such as the splash's 1.5 s. */
    public static void pass(Duration time) {
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Launches the launcher activity as the home screen would. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /**
     * Signs in from the start as a user does: launcher, splash, the login form, the first-run intro
     * when it shows, and returns the MainActivity that opens.
     */
    public static Activity signIn(String username, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        install();
        Activity splash = launch();
        pass(Duration.ofSeconds(2));
        Activity login = next(splash);
        ((EditText) login.findViewById(R.id.edt_username)).setText(username);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).peekNextStartedActivity();
        Activity screen = next(login);
        if (screen instanceof IntroActivity) {
            while (!screen.isFinishing()) screen.findViewById(R.id.btnIntroNext).performClick();
            shadowOf(login).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            screen = next(login);
        }
        settle(500);
        return screen;
    }

    /** Starts the activity that the given one asked for, as the system would; null when it asked for none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Pauses and resumes the activity, as when the user comes back to it. */
    public static void resume(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    /** Back from one screen to the one under it: it closes, and the one under it, which Robolectric left resumed, resumes again. */
    public static void back(Activity from, Activity to) {
        from.finish();
        resume(to);
    }

    /** The text of a TextView. */
    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The text of the TextView with the id under the view. */
    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The text of the TextView with the id on the activity's screen. */
    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** Every view with the id under the root, the root included. */
    public static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The texts of every TextView with the id under the root. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, id)) out.add(text(v));
        return out;
    }

    /** The texts of every TextView with the id on the activity's screen. */
    public static List<String> texts(Activity a, int id) {
        return texts(a.getWindow().getDecorView(), id);
    }

    /** The blur dialog (alert, error, code...) that the app shows on the activity under the tag "blur_sample", or null. */
    public static DialogFragment blur(Activity a) {
        return (DialogFragment) a.getFragmentManager().findFragmentByTag("blur_sample");
    }

    /** The message of the alert dialog on the activity, or null when there is none. */
    public static String alert(Activity a) {
        DialogFragment d = blur(a);
        return d == null ? null : text(d.getDialog().findViewById(R.id.tvAlertMessage));
    }

    /** Closes the alert dialog on the activity as the user does. */
    public static void closeAlert(Activity a) {
        blur(a).getDialog().findViewById(R.id.btnAlertClose).performClick();
    }

    /** Draws the activity's window into target/NAME.png (a look at the screen, not an assertion). */
    public static File snap(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
