/*
 * Application subclass that sets up process-wide services when the app starts. It loads extra dex
 * files, then starts crash reporting, the typeface helper, the Facebook SDK, a Google Analytics
 * tracker and a default font, choosing one of two font libraries by API level. It also keeps
 * static state shared by every screen: a visibility flag set by activityResumed and
 * activityPaused, and a stored Class reference. The static analytics helpers send hits through the
 * tracker set in onCreate, so they depend on onCreate having run first.
 */
package com.pelleren.beerlao;

import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.drivemode.android.typeface.TypefaceHelper;
import com.facebook.FacebookSdk;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class BeerLao extends MultiDexApplication {
    /**
     * Holds the result of the most recent activityResumed or activityPaused call, not a count of
     * visible screens.
     */
    private static boolean activityVisible;
    /**
     * Holds whatever setCls last stored, and is null until then.
     */
    private static Class<?> cls;
    // GA
    public static Tracker mTracker;

    @Override
    public void onCreate() {
        // Loads the secondary dex files before any library class below is touched.
        MultiDex.install(this);
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // Init Typeface
        TypefaceHelper.initialize(this);
        // Facebook
        FacebookSdk.sdkInitialize(getApplicationContext());
        // GA Set-Up
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // Every sendAnalytics helper uses this tracker, so calling one before this line would
        // dereference a null field.
        mTracker = analytics.getTracker(AppSetting.GA_TRACKING_ID);
        // API 29 and above installs the Calligraphy 3 interceptor through ViewPump, while older
        // versions use the older Calligraphy config. Both branches take the default font path from
        // the same string resource.
        if (Build.VERSION.SDK_INT >= 29) {
            ViewPump.init(ViewPump.builder()
                    .addInterceptor(
                            new CalligraphyInterceptor(
                                    new CalligraphyConfig.Builder()
                                            .setDefaultFontPath(getString(R.string.font_default))
                                            .build()
                            )
                    )
                    .build());
        } else {
            uk.co.chrisjenx.calligraphy.CalligraphyConfig.initDefault(new uk.co.chrisjenx.calligraphy.CalligraphyConfig.Builder()
                    .setDefaultFontPath(getString(R.string.font_default))
                    .build());
        }
    }

    @Override
    public void onTerminate() {
        // Releases the typeface helper's resources before the framework tears down the
        // application.
        TypefaceHelper.destroy();
        super.onTerminate();
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public static Class<?> getCls() {
        return cls;
    }
    public static void setCls(Class<?> cls) {
        BeerLao.cls = cls;
    }

    // Start Google Analytics
    public static void sendAnalyticsScreen(String pScreenName) {
        // "&cd" attaches the given screen name to the app-view hit.
        mTracker.send(MapBuilder.createAppView().set("&cd", pScreenName).build());
    }

    public static void sendAnalyticsEvent(String category,
                                          String action) {
        // This overload sends a null label and a null value. Like the other event overloads, it
        // sets "&sc" to "start", so every event hit begins a new session.
        mTracker.send(MapBuilder.createEvent(category, // Event category
                action, // Event action
                null, // Event label
                null) // Event value
                .set("&sc", // Start a new session.
                        "start").build());
    }

    /**
     * Same as the two-argument overload, but it also passes a label.
     */
    public static void sendAnalyticsEvent(String category, String action,
                                          String label) {
        mTracker.send(MapBuilder.createEvent(category, // Event category
                action, // Event action
                label, // Event label
                null) // Event value
                .set("&sc", // Start a new session.
                        "start").build());
    }

    /**
     * The long value is passed as the event value, so a value of 3 is reported as 3 with the
     * event.
     */
    public static void sendAnalyticsEvent(String category, String action,
                                          String label, long value) {
        mTracker.send(MapBuilder.createEvent(category, // Event category
                action, // Event action
                label, // Event label
                value) // Event value
                .set("&sc", // Start a new session.
                        "start").build());
    }

    // End Google Analytics
}
