/*
 * Opens tool screens the way the program does: openTool stores the picture in the static
 * MainActivity.currentBitmap, builds PhotoEditor, taps a tool button, and builds the tool activity
 * from the intent the editor started. The remaining helpers make solid-colour pictures, run
 * pending main-looper tasks, and dispatch single touch events. Because currentBitmap is static,
 * each call replaces the picture for every later editor.
 */
package com.ixmezo.photoblender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the tool screen tests. */
final class ToolScreenTestSupport {
    private ToolScreenTestSupport() {
    }

    static Bitmap picture(int width, int height, int color) {
        // ARGB_8888 keeps an alpha channel, so transparent overlays can be measured against the
        // ground.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Opens the editor on picture, taps the tool button and starts the screen with the intent
     * the editor built, as the program does.
     */
    static <T extends Activity> ActivityController<T> openTool(Class<T> screen, int button, Bitmap picture) {
        MainActivity.currentBitmap = picture;
        PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        editor.findViewById(button).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        // Fails early when the button leads to a screen other than the expected one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time equals the event time and meta state is 0, so each event stands on its
        // own; recycle returns it to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static double ratio(Bitmap bitmap) {
        // The double cast avoids integer division; for example, 200 by 150 gives 1.333 rather than
        // 1.
        return bitmap.getWidth() / (double) bitmap.getHeight();
    }
}
