/*
 * Walks the app from SplashActivity through each screen it starts, one after another, and prints
 * each screen's class name followed by the text of its visible, non-blank TextViews. Each next
 * screen is built from the class named in the intent the previous screen started, and receives
 * that same intent. The walk stops when a screen starts nothing or starts an intent with no
 * component. The server is stopped in the finally block even when building or settling a screen
 * throws.
 */
package com.ixmezo.photoblender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The program's start in Robolectric: server stand-in as proxy, permissions granted, real graphics and
 * public folders inside external storage as on a device, SplashActivity, then each screen it starts; prints each
 * screen and its visible texts. Not a *Test, so Surefire skips it by default.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start().useAsProxy();
        try {
            // Granted before SplashActivity is built, so it finds the permissions already held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.PERMISSIONS);
            EditorShareTestSupport.publicFoldersInsideExternalStorage();
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            print(screen);
            settle(4000);
            // getNextStartedActivity removes the intent it returns; an intent with no component
            // names no class that could be built here, so the walk ends there.
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null && next.getComponent() != null; ) {
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle(3000);
                print(screen);
            }
        } finally {
            server.stop();
        }
    }

    private static void settle(long millis) throws InterruptedException {
        // Advances the main looper in 100 ms steps, so 4000 ms is 40 steps; the 20 ms real sleep
        // between steps gives background threads time to post their results before the next step
        // runs.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children, so texts inside
        // hidden panels are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
