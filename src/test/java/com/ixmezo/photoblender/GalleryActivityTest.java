/*
 * Exercises the gallery screen by writing small files into a "Photo Overlays" folder under the
 * public DCIM directory, building GalleryActivity with Robolectric and driving its grid and option
 * dialog. The saved helper writes three bytes per file and sets each file's modified time, which
 * is what the newest-first ordering is judged by. The choose helper taps the first grid cell, taps
 * an option in the dialog that opens, then runs the main looper two seconds ahead so the option's
 * work completes before the test checks what was started, deleted or finished.
 */
package com.ixmezo.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import th.com.blenderapril.R;

/** The gallery of saved pictures: grid, open, post, delete, back. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @After
    public void tearDown() {
        // FirebaseAuth is a process-wide singleton, so signing out after each test keeps the user
        // signed in by the post test from carrying into the next test.
        FirebaseAuth.getInstance().signOut();
    }

    private static Uri saved(String name, long seconds) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Photo Overlays");
        folder.mkdirs();
        File f = Files.write(new File(folder, name).toPath(), new byte[] {1, 2, 3}).toFile();
        // setLastModified takes milliseconds, so the seconds argument is multiplied by 1000; 2000
        // seconds becomes 2,000,000 ms, and two files given the same seconds get identical
        // timestamps.
        f.setLastModified(seconds * 1000);
        return Uri.fromFile(f);
    }

    private static GalleryActivity gallery() {
        // setup() runs create, start and resume, so the grid's adapter is already filled from the
        // folder when this returns.
        return Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    private static RecyclerView grid(Activity a) {
        return a.findViewById(R.id.gallery_grid);
    }

    private static Uri uriAt(Activity a, int position) {
        // Reads the adapter's uris list directly, so order is checked without depending on how
        // cells are bound or laid out.
        return ((UriImageAdapter) grid(a).getAdapter()).uris.get(position);
    }

    private static void choose(Activity a, int option) {
        // Always taps position 0, which after sorting is the newest file; the tests that use it
        // save only one file.
        grid(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void savedPicturesShowNewestFirstAndSameSecondFilesAllShow() throws Exception {
        Uri old = saved("Photo_1.jpg", 1000), a = saved("Photo_2.jpg", 2000), b = saved("Photo_3.jpg", 2000);
        GalleryActivity g = gallery();
        assertEquals(View.GONE, g.findViewById(R.id.txt_nopics).getVisibility());
        assertEquals(3, grid(g).getAdapter().getItemCount());
        // Photo_2 and Photo_3 share the same 2000-second timestamp, so either order between them
        // is accepted; only their place ahead of the 1000-second file is fixed.
        assertTrue(uriAt(g, 0).equals(a) && uriAt(g, 1).equals(b) || uriAt(g, 0).equals(b) && uriAt(g, 1).equals(a));
        assertEquals(old, uriAt(g, 2));
    }

    @Test
    public void openGoesThroughTheAdToTheShareScreen() throws Exception {
        Uri f = saved("Photo_1.jpg", 1000);
        GalleryActivity g = gallery();
        choose(g, R.id.open);
        Intent share = shadowOf(g).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The path extra is the plain file path, the same string Uri.getPath gives for the file
        // URI the helper built.
        assertEquals(f.getPath(), share.getStringExtra("path"));
        assertEquals("Gallery", share.getStringExtra("way"));
    }

    @Test
    public void postNeedsSignInAndAPostReturnsOkToHome() throws Exception {
        Uri f = saved("Photo_1.jpg", 1000);
        GalleryActivity g = gallery();
        ShadowActivity shadow = shadowOf(g);
        choose(g, R.id.create_post);
        // Signed out, choosing post starts SigninActivity instead of the post screen.
        assertEquals(SigninActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        WelcomeActivityTest.signIn("ann", "Ann");
        choose(g, R.id.create_post);
        ShadowActivity.IntentForResult post = shadow.getNextStartedActivityForResult();
        assertEquals(PostActivity.class.getName(), post.intent.getComponent().getClassName());
        assertEquals(1285, post.requestCode);
        assertEquals(f.getPath(), post.intent.getStringExtra("filePath"));
        assertEquals("", post.intent.getStringExtra("postText"));

        // A RESULT_OK from the post screen makes the gallery show a dialog; tapping
        // lay_login_logout in it finishes the gallery with RESULT_OK for the screen that opened
        // it.
        shadow.receiveResult(post.intent, Activity.RESULT_OK, new Intent());
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_login_logout).performClick();
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(g.isFinishing());
    }

    @Test
    public void deleteRemovesTheFileAndRedrawsTheGrid() throws Exception {
        Uri f = saved("Photo_1.jpg", 1000);
        GalleryActivity g = gallery();
        choose(g, R.id.delete);
        // With a single saved file, deleting it leaves the adapter empty, which is why the
        // no-pictures text becomes visible.
        assertFalse(new File(f.getPath()).exists());
        assertEquals(0, grid(g).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, g.findViewById(R.id.txt_nopics).getVisibility());
        assertEquals(g.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheGallery() {
        GalleryActivity g = gallery();
        g.findViewById(R.id.back).performClick();
        assertTrue(g.isFinishing());
    }
}
