/*
 * Robolectric tests drive the PhotoEditor screen. Before each test a blue picture is placed in
 * MainActivity.currentBitmap. The tests check what the image view shows, which screen each tool
 * button starts, where done saves the JPEG and when the watermark is drawn. Every test builds a
 * fresh editor through editor(). setUp and tearDown sign out so that a sign-in from one test does
 * not reach the next, and ads start enabled. The save tests poll with waitUntil because the result
 * of the done click appears only later.
 */
package com.ixmezo.photoblender;

import static com.ixmezo.photoblender.EditorShareTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import th.com.blenderapril.R;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own blue bitmap, and
     * assertSame compares identity against this one object.
     */
    private final Bitmap original = picture(Color.BLUE);

    @Before
    public void setUp() {
        signOut();
        setAdsDisabled(false);
        // The editor shows this static bitmap when it starts, as the first test checks with
        // assertSame, so it has to be set before editor() builds the activity.
        MainActivity.currentBitmap = original;
    }

    @After
    public void tearDown() {
        signOut();
    }

    /** Started as the blend screen's "save and edit" starts it. */
    private ActivityController<PhotoEditor> editor() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist when the test touches them.
        return Robolectric.buildActivity(PhotoEditor.class, new Intent(Intent.ACTION_MAIN)).setup();
    }

    private static Bitmap shown(PhotoEditor editor) {
        // The cast needs the drawable to be a BitmapDrawable and throws ClassCastException
        // otherwise.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    @Test
    public void showsTheBlendedPictureOpensEachToolScreenAndBackLeaves() {
        PhotoEditor editor = editor().get();
        assertSame(original, shown(editor));
        // The two arrays are parallel: buttons[i] must start screens[i], so R.id.crop starts
        // CropActivity. getNextStartedActivity removes the intent it returns, so each pass sees
        // only the screen its own click started.
        int[] buttons = {R.id.enhancer, R.id.crop, R.id.orientation, R.id.effects, R.id.overlays,
                R.id.frames, R.id.border, R.id.stickers, R.id.text};
        String[] screens = {"CBSSActivity", "CropActivity", "OrientationActivity", "EffectsActivity",
                "OverlaysActivity", "FramesActivity", "BorderActivity", "StickerActivity", "TextActivity1"};
        for (int i = 0; i < buttons.length; i++) {
            editor.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(editor).getNextStartedActivity();
            assertEquals("com.ixmezo.photoblender." + screens[i], next.getComponent().getClassName());
        }
        editor.findViewById(R.id.back).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void compareShowsTheOriginalOnlyWhilePressed() {
        ActivityController<PhotoEditor> controller = editor();
        PhotoEditor editor = controller.get();
        Bitmap edited = picture(Color.RED);
        PhotoEditor.sourceBitmap = edited; // what a tool screen hands back
        // The pause and resume let the editor pick up the bitmap in sourceBitmap, as the next
        // assertion requires.
        controller.pause().resume();
        assertSame(edited, shown(editor));
        View compare = editor.findViewById(R.id.compare);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. The down
        // press swaps in the original, and the matching up swaps the edit back.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertSame(original, shown(editor));
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertSame(edited, shown(editor));
    }

    @Test
    public void doneSavesTheJpegInDcimThenShowsTheInterstitialAndOpensTheShareScreen() throws Exception {
        final PhotoEditor editor = editor().get();
        // The interstitial has to be loaded before the click so that it can be shown after the
        // save; the last wait then sees it used up.
        waitUntil(() -> editor.adManager.interstitialAd.isAdLoaded());
        editor.findViewById(R.id.done).performClick();
        // peek leaves the intent in place, so the next line can still take it with
        // getNextStartedActivity.
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Photo Overlays"), saved.getParentFile());
        assertEquals(saved.getName(), share.getStringExtra("name"));
        // The name is Photo_ followed by one or more digits and .jpg, and the file must hold data.
        assertTrue(saved.getName().matches("Photo_\\d+\\.jpg"));
        assertTrue(saved.length() > 0);
        // With ads on and nobody signed in, the saved bitmap is a new watermarked object, not
        // resultBitmap itself.
        assertNotSame("the watermarked copy is saved", PhotoEditor.resultBitmap, editor.outputBitmap);
        waitUntil(() -> !editor.adManager.interstitialAd.isAdLoaded()); // shown after the action
    }

    @Test
    public void aPictureThatCannotBeWrittenSaysSoAndIsNotShared() throws Exception {
        // Ads are off, so the click does not wait for an interstitial to load first.
        setAdsDisabled(true);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A plain file with the folder's name stops the folder from being created, so the write
        // fails. createNewFile returns false if the file already exists, so the assertion also
        // catches a file left behind.
        File blocker = new File(dcim, "Photo Overlays"); // a file where the folder goes
        assertTrue(blocker.createNewFile());
        try {
            final PhotoEditor editor = editor().get();
            editor.findViewById(R.id.done).performClick();
            waitUntil(() -> ShadowToast.getLatestToast() != null);

            assertEquals(editor.getString(R.string.save_error), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(editor).getNextStartedActivity());
        } finally {
            // The file is deleted in finally, even when an assertion fails, so other tests can
            // create the real folder.
            blocker.delete();
        }
    }

    @Test
    public void watermarkOnlyWhenAdsAreOnAndNobodyIsSignedIn() {
        PhotoEditor editor = editor().get();
        // Three cases in order: signed out with ads on draws the watermark, signed in does not,
        // and signed out with ads disabled does not.
        assertTrue(rendersWatermark(editor));
        signIn();
        assertFalse(rendersWatermark(editor));
        signOut();
        setAdsDisabled(true); // premium bought
        assertFalse(rendersWatermark(editor));
    }

    private boolean rendersWatermark(PhotoEditor editor) {
        Bitmap logo = picture(Color.MAGENTA);
        // run() is called directly, so rendering finishes on the test thread before the result is
        // read. The magenta logo is the image drawn as the watermark.
        new BitmapRenderTask(new SaveImageClickListener(editor), logo, new ProgressDialog(editor)).run();
        // Without a watermark, outputBitmap is resultBitmap itself, so reference inequality means
        // a new watermarked bitmap was made.
        return editor.outputBitmap != PhotoEditor.resultBitmap;
    }
}
