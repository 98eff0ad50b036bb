package com.pelleren.beerlao;

import android.app.Activity;
import android.app.Application;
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

import com.pelleren.stub.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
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
