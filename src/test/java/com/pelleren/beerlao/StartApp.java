package com.pelleren.beerlao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelleren.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The host's part of starting the app (README: the start command). Not a test: surefire's default
 * patterns leave it out. It starts the API stand-in, points the app's settings at it, launches the
 * launcher activity, lets the splash delay run, then prints the screen that is open and writes a
 * PNG of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = Host.serve();
        try {
            Host.install();
            Activity splash = Host.launch();
            Host.pass(Duration.ofSeconds(2));
            Activity screen = Host.next(splash);
            Host.settle(1000);
            System.out.println("On screen: " + screen.getClass().getName());
            printTexts(screen.getWindow().getDecorView());

            File png = Host.snap(screen, "start");
            System.out.println("Screen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
