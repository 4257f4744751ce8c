/*
 * Drives the background-picking screens under Robolectric against a StubServer that each test
 * starts and sets as proxy. Robolectric only records the intents an activity starts and never
 * switches between activities by itself. The first test therefore walks the flow by hand: it
 * builds the next activity from each recorded intent, and hands each result back to the one that
 * started it. That flow runs from the editor to the categories, the browse grid and the image
 * display, and back again. The second test serves a folder of 151 images to check paging, and the
 * third checks the error text shown for a missing image.
 */
package com.quareto.backgroundsystem;

import static com.ixmezo.photoblender.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmezo.photoblender.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import stubserver.StubServer;
import th.com.blenderapril.R;

/** The online background browser against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundBrowserTest {
    /**
     * Kept in a field so that tearDown can stop it; it stays null if a test fails before starting
     * the server.
     */
    private StubServer server;

    @After
    public void tearDown() {
        // The paging test points the server at its own folder through this property; clearing it
        // after each test keeps later tests from picking up that folder.
        System.clearProperty("stubserver.dir");
        if (server != null) server.stop();
    }

    private static int items(Activity a) {
        // A grid whose adapter is not set yet counts as 0 items, so waitFor can poll this before
        // the first load arrives.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(ViewIds.recyclerView)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static void tap(Activity a, int position) {
        RecyclerView grid = a.findViewById(ViewIds.recyclerView);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // items on screen can be tapped.
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sends a down and, 50 ms later, an up at the item's centre through the grid, so the tap
        // takes the same touch path as a finger instead of calling a listener directly.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and its first load has begun.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void handBack(Activity from, Activity to, Intent started) {
        assertTrue(from.isFinishing());
        // Delivers from's result code and data to the activity that started it, as the answer to
        // that same intent, as the system would do once from has finished.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void aPictureChosenInTheBrowserArrivesInTheBlendEditor() throws Exception {
        server = StubServer.start().useAsProxy();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("tut", 4).commit();
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        editor.findViewById(R.id.photoButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pixabay).performClick();
        // The editor passes its own package name to the categories screen; the test checks that
        // this extra arrives unchanged.
        Intent toCategories = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(editor.getPackageName(), toCategories.getStringExtra("packageName"));

        CategoriesActivity categories = open(CategoriesActivity.class, toCategories);
        waitFor(() -> items(categories) == 2);
        // Position 1 is the second of the two categories the stub server returns; the next
        // screen's header shows its name, Night Sky.
        tap(categories, 1);
        Intent toBrowse = shadowOf(categories).getNextStartedActivityForResult().intent;
        BrowseBackgroundsActivity browse = open(BrowseBackgroundsActivity.class, toBrowse);
        assertEquals("Night Sky", ((TextView) browse.findViewById(ViewIds.header_text)).getText().toString());
        waitFor(() -> items(browse) == 3);
        tap(browse, 0);
        Intent toDisplay = shadowOf(browse).getNextStartedActivityForResult().intent;
        DisplayImageActivity display = open(DisplayImageActivity.class, toDisplay);
        waitFor(() -> display.progressBar.getVisibility() == View.GONE);
        display.selectButton.performClick();
        // Select returns the URL of the shown image under ImagePath, the same URL that the display
        // screen was opened with.
        assertEquals(toDisplay.getStringExtra("largeImageUrl"), shadowOf(display).getResultIntent().getStringExtra("ImagePath"));

        // Hands the results back from the innermost screen outward; each screen must have finished
        // before its result can be read.
        handBack(display, browse, toDisplay);
        handBack(browse, categories, toBrowse);
        handBack(categories, editor, toCategories);
        ShadowActivity editorShadow = shadowOf(editor);
        // The editor starts its next activity only after it has handled the returned picture, so
        // the test waits until that start is recorded.
        waitFor(() -> editorShadow.peekNextStartedActivityForResult() != null);
        Bitmap picture = BitmapFactory.decodeFile(editorShadow.getNextStartedActivityForResult().intent.getStringExtra("uri"));
        // The file named by the uri extra must decode to the same size as the bitmap the display
        // screen showed.
        assertEquals(display.bitmap.getWidth(), picture.getWidth());
        assertEquals(display.bitmap.getHeight(), picture.getHeight());
    }

    @Test
    public void scrollingToTheEndLoadsTheSecondPage() throws Exception {
        File dir = Files.createTempDirectory("backgrounds").toFile(), many = new File(dir, "backgrounds/Many");
        // Uses the stock stub-server folder relative to the working directory when it exists, and
        // the absolute path otherwise.
        File stock = new File(new File("stubs/stubserver").isDirectory() ? "stubs" : "/work/main/stubs", "stubserver");
        // Copies api.example.p12 from the stock folder, so the server started from the new folder
        // has that file too.
        Files.copy(new File(stock, "api.example.p12").toPath(), new File(dir, "api.example.p12").toPath());
        many.mkdirs();
        // 151 blank 4x3 PNG files, named 1000.png to 1150.png, in the category folder Many.
        for (int i = 0; i < 151; i++) {
            ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", new File(many, 1000 + i + ".png"));
        }
        // Must be set before StubServer.start so that the server serves the new folder.
        System.setProperty("stubserver.dir", dir.getPath());
        server = StubServer.start().useAsProxy();

        BrowseBackgroundsActivity browse = open(BrowseBackgroundsActivity.class,
                new Intent().putExtra("DisplayCategoryName", "Many").putExtra("packageName", "th.com.blenderapril"));
        // The first load brings 150 of the 151 images, and the screen then reports lastPage 2;
        // this fits a page size of 150 (151 / 150, rounded up).
        waitFor(() -> items(browse) == 150);
        assertEquals(2, browse.lastPage);
        RecyclerView grid = browse.findViewById(ViewIds.recyclerView);
        grid.scrollToPosition(149);
        // Scrolls past the last item so that the grid asks for the next page; that page adds the
        // one remaining image, and nextPage then moves on to 3.
        grid.smoothScrollBy(0, 100000);
        waitFor(() -> items(browse) == 151);
        assertEquals(3, browse.nextPage);
    }

    @Test
    public void aServerErrorShowsItsTextWithTheProgressBarHidden() throws Exception {
        server = StubServer.start().useAsProxy();
        DisplayImageActivity display = open(DisplayImageActivity.class, new Intent()
                .putExtra("largeImageUrl", "http://api.example/SEGAds/backgrounds/Nature/missing.png"));
        waitFor(() -> display.progressBar.getVisibility() == View.GONE);
        // The stub server has no missing.png, so loading fails; the test expects the screen to
        // show the exception's class name in its message and to hide the select button.
        assertEquals("Error FileNotFoundException. Please try again.", display.messageText.getText().toString());
        assertEquals(View.GONE, display.selectButton.getVisibility());
    }
}
