/*
 * Robolectric tests of the blend editor, run with native graphics on a 360x640 dp screen so drawn
 * pixels can be read back. Many of the editor's views and its selected layer are static fields of
 * MainActivity, and the tests read them through the class. Layer pictures are PNGs made with
 * ImageIO and written to the cache folder or served from a local HttpServer; adding a layer runs
 * the real chain of photo dialog, picked result, CropActivity1 and crop result. Touches are
 * MotionEvents built by the event helper, and effects are judged by reading pixels of the drawn
 * window.
 */
package com.ixmezo.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.ixmezo.photoblender.EditorShareTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quareto.backgroundsystem.CategoriesActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

import th.com.blenderapril.R;

/** The blend editor, started the way home, a feed post's remix and another app start it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {
    private Context context;
    private SharedPreferences prefs;
    /**
     * Created only by servePicture, so it stays null in tests that never serve a picture and
     * tearDown checks before stopping it.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        EditorShareTestSupport.forgetFileProviderRoots(); // each test has its own storage folder
        context = RuntimeEnvironment.getApplication();
        // With invalid image data disallowed, decoding bytes that are not a real image yields no
        // bitmap, which the broken and unreadable file tests rely on.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Marks external storage as mounted so the editor's storage paths are usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("isAdsDisabled", true).putInt("tut", 5).commit(); // the tutorial has ended
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    // ---- helpers ----

    /** WelcomeActivity's btn_create_post sends exactly this intent. */
    private MainActivity start(Intent intent) {
        // setup() brings the activity to resumed, and the short idle lets layout and other posted
        // work run before the test looks at views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private MainActivity startFromHome() {
        return start(new Intent(context, MainActivity.class));
    }

    private static void idle() {
        // Runs only what is due within 250 ms of looper time; background threads need waitUntil
        // instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** The colour of every layer picture. */
    private static final int LAYER = 0xFF3366CC;

    private static byte[] png(int w, int h) throws Exception {
        // Both halves get the same colour, giving a picture of one uniform colour.
        return png(w, h, LAYER, LAYER);
    }

    /** A w x h PNG, its top half of one colour and its bottom half of another. */
    private static byte[] png(int w, int h, int top, int bottom) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        // Rows with y < h / 2 take the top colour; for h = 300 rows 0 to 149 are top and 150 to
        // 299 bottom, and an odd height puts the extra row in the bottom half.
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, y < h / 2 ? top : bottom);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private File file(String name, byte[] content) throws Exception {
        // Files go in the app's cache folder, so file URIs to them can be passed to the editor as
        // if from a gallery or another app.
        File file = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    private File pngFile(String name, int w, int h) throws Exception {
        return file(name, png(w, h));
    }

    /** Serves a w x h PNG at /pic.png on a free local port. */
    private String servePicture(int w, int h) throws Exception {
        byte[] body = png(w, h);
        // Port 0 asks for any free port, which is then read back from the server's address to
        // build the URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/pic.png", exchange -> {
            // The exact body length is sent as the content length, so the client reads the whole
            // PNG and the exchange can be closed right after writing.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/pic.png";
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static Bitmap background(MainActivity a) {
        // Assumes the background view holds a BitmapDrawable; tests call this only after a picture
        // background was set.
        return ((BitmapDrawable) a.backgroundImage.getDrawable()).getBitmap();
    }

    /**
     * The whole window as the user sees it. A brush layer applies its stroke to its picture while it draws, which a
     * device's GPU shows at once; drawn in software, it shows on the second pass.
     */
    private static Bitmap screen(Activity a) {
        View root = a.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        root.draw(new Canvas(shot));
        return shot;
    }

    /** A finger on the screen at window coordinates; the screen lays itself out before the next event. */
    private static void finger(Activity a, int action, float x, float y) {
        // Dispatching through the decor view lets hit-testing route the event to whichever view
        // lies under the window point, as a real touch would.
        a.getWindow().getDecorView().dispatchTouchEvent(event(action, x, y));
        idle();
    }

    private static int[] inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** Opens the background panel and picks a colour background through its colour tile. */
    private static void colourBackground(MainActivity a, int colour) {
        // backgroundHidden is a static flag; the button only opens the panel when it is hidden,
        // since tapping it while open would close the panel instead.
        if (MainActivity.backgroundHidden) a.findViewById(R.id.backgroundButton).performClick();
        assertEquals(View.VISIBLE, MainActivity.backgroundLayout.getVisibility());
        // The colour must be set before tapping tile 0, because the dialog that tile opens applies
        // backgroundColor when its positive button is pressed.
        a.backgroundColor = colour;
        clickThumbnail(a, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void clickThumbnail(MainActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.backgroundLayout);
        // The list may not be laid out yet in a test, and findViewHolderForAdapterPosition returns
        // null for positions without a bound holder; an exact 1000x100 measure and layout binds
        // holders for the first tiles.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView1).performClick();
    }

    private static MotionEvent event(int action, float... xy) {
        // Arguments are x, y pairs, one pair per pointer; an odd trailing value is ignored by the
        // integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the pair order, so pointer 0 is the first pair and pointer 1 the
            // second.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the remaining arguments set meta and button state
        // to 0, x and y precision to 1, and device, edge flags, source and flags to 0.
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Brings a picture in as a layer the way the photo button does: gallery, crop, result. */
    private View addLayerThroughPhotoDialog(MainActivity a, int w, int h) throws Exception {
        a.findViewById(R.id.photoButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gal).performClick();
        ShadowActivity shadow = shadowOf(a);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_LAYER_GALLERY, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pngFile("layer" + w + ".png", w, h))));
        return finishCrop(a);
    }

    /** Runs the crop screen the editor started (horizontal flip, done) and hands its result back. */
    private View finishCrop(MainActivity a) {
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropActivity1.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen is built from the very intent the editor started, so it crops what the
        // editor sent it.
        CropActivity1 cropActivity = Robolectric.buildActivity(CropActivity1.class, crop.intent).setup().get();
        idle();
        // A horizontal flip is applied before done, so the crop result comes from a real edit
        // rather than an untouched picture.
        cropActivity.findViewById(R.id.horizontalflip).performClick();
        cropActivity.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());
        int before = a.canvasLayout.getChildCount();
        // An empty result Intent is enough for the editor to add the layer, so the cropped picture
        // does not travel in the result's extras.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals(before + 1, a.canvasLayout.getChildCount());
        // The new layer is appended at the old child count, that is on top of the existing layers.
        return a.canvasLayout.getChildAt(before);
    }

    // ---- background ----

    @Test
    public void backgroundComesFromColourCameraGalleryOrPreset() throws Exception {
        MainActivity a = startFromHome();
        colourBackground(a, Color.RED);
        assertEquals(Color.RED, ((ColorDrawable) a.canvasLayout.getBackground()).getColor());
        // Picking a background hides the panel again.
        assertEquals(View.GONE, MainActivity.backgroundLayout.getVisibility());

        clickThumbnail(a, 1);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Camera background uses request code 4 and gallery background request code 3, as the
        // gallery step below checks.
        assertEquals(4, camera.requestCode);
        // Writing the PNG where the activity's cameraFile points plays the camera app's part; the
        // result then carries no data because the picture is already in that file.
        try (OutputStream out = new FileOutputStream(a.cameraFile)) {
            out.write(png(300, 200));
        }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitUntil(() -> a.backgroundBitmap != null);
        // The 300x200 capture has height to width of 2 to 3, so 3 x height should equal 2 x width;
        // the delta of 3 absorbs rounding from scaling the picture to the screen.
        assertEquals(3 * background(a).getHeight(), 2 * background(a).getWidth(), 3);
        // A picture background resets the canvas colour to transparent, so the colour chosen
        // earlier no longer shows through.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) a.canvasLayout.getBackground()).getColor());

        clickThumbnail(a, 2);
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3, gallery.requestCode);
        // Cleared so waitUntil waits for the newly picked picture rather than returning at once on
        // the camera picture.
        a.backgroundBitmap = null;
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pngFile("square.png", 200, 200))));
        waitUntil(() -> a.backgroundBitmap != null);
        assertEquals(background(a).getWidth(), background(a).getHeight());

        clickThumbnail(a, 3);
        // the preset bg1.png is 600 x 800
        assertEquals(4 * background(a).getWidth(), 3 * background(a).getHeight(), 4);
    }

    @Test
    public void failedImportShowsCheckImportAndKeepsThePicture() throws Exception {
        MainActivity a = startFromHome();
        File good = pngFile("good.png", 120, 60);
        File broken = new File(context.getCacheDir(), "broken.png");
        try (OutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes());
        }
        // Calls the listener directly with position 0, the same path a picked gallery item takes,
        // without going through a picker screen.
        new ImageLoadListener(a).onItemClick(0, Uri.fromFile(good));
        waitUntil(() -> a.backgroundBitmap != null);
        Bitmap shown = background(a);

        // Cleared before the broken import so the test can tell that a failed decode leaves
        // importedBitmap unset.
        a.importedBitmap = null;
        new ImageLoadListener(a).onItemClick(0, Uri.fromFile(broken));
        waitUntil(() -> context.getString(R.string.check_import).equals(ShadowToast.getTextOfLatestToast()));
        // The very same bitmap object is still shown, so a failed import leaves the current
        // background in place.
        assertSame(shown, background(a));
        assertNull(a.importedBitmap);
    }

    // ---- photos as layers ----

    @Test
    public void photoDialogBringsPicturesInAsLayers() throws Exception {
        MainActivity a = startFromHome();
        View layer = addLayerThroughPhotoDialog(a, 80, 40);
        ViewGroup group = (ViewGroup) layer;
        // Each layer is a group whose child 1 is the BrushImageView, and the new layer becomes the
        // selected one.
        assertTrue(group.getChildAt(1) instanceof BrushImageView);
        assertSame(group.getChildAt(1), MainActivity.selectedBrushView);
        // The brush view's content description carries its level, which starts at 100 for a new
        // layer.
        assertEquals("100", MainActivity.selectedBrushView.getContentDescription());
        assertEquals(View.VISIBLE, MainActivity.editControls.getVisibility());

        a.findViewById(R.id.photoButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cam).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_LAYER_CAMERA, camera.requestCode);
        try (OutputStream out = new FileOutputStream(a.cameraFile)) {
            out.write(png(60, 30));
        }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        finishCrop(a);

        // The web picture path: the browser screen returns a URL in ImagePath, the editor
        // downloads it on another thread and only then starts the crop screen, hence the wait for
        // a started activity before finishCrop.
        String url = servePicture(50, 50);
        a.findViewById(R.id.photoButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pixabay).performClick();
        ShadowActivity.IntentForResult browser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CategoriesActivity.class.getName(), browser.intent.getComponent().getClassName());
        assertEquals(a.getPackageName(), browser.intent.getStringExtra("packageName"));
        shadowOf(a).receiveResult(browser.intent, Activity.RESULT_OK, new Intent().putExtra("ImagePath", url));
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        finishCrop(a);
        // Gallery, camera and web each added one layer, giving three children.
        assertEquals(3, a.canvasLayout.getChildCount());
    }

    // ---- move, scale, rotate ----

    @Test
    public void layerMovesWithOneFingerAndScalesAndRotatesWithTwo() throws Exception {
        MainActivity a = startFromHome();
        View layer = addLayerThroughPhotoDialog(a, 80, 40);
        idle();
        // Read after the idle so the position reflects the laid-out layer.
        int[] at = inWindow(layer);
        finger(a, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10);
        finger(a, MotionEvent.ACTION_MOVE, at[0] + 50, at[1] + 35);
        finger(a, MotionEvent.ACTION_UP, at[0] + 50, at[1] + 35);
        // the layer's corner has followed the finger by (+40, +25) on the screen
        Bitmap shot = screen(a);
        // A pixel one step inside the moved corner shows the layer, while pixels one step left of
        // it and one step above it do not, pinning the corner to within a pixel.
        assertEquals(LAYER, shot.getPixel(at[0] + 41, at[1] + 26));
        assertNotEquals(LAYER, shot.getPixel(at[0] + 39, at[1] + 26));
        assertNotEquals(LAYER, shot.getPixel(at[0] + 41, at[1] + 24));

        // These events go straight to the layer, so their coordinates are in the layer's own frame
        // rather than the window's.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        // The pointer index 1 goes into the action's index bits, marking the second finger's down;
        // it lands at (110, 10), 100 px right of the first.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                10, 10, 110, 10));
        // The second finger moves to (10, 210): its distance from the first grows from 100 to 200
        // and its direction turns from along x to along y, so the layer scales by 2 and rotates by
        // 90 degrees.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 10, 10, 210));
        assertEquals(2, layer.getScaleX(), 0.01);
        assertEquals(90, layer.getRotation(), 0.01);
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10, 10));
        // After the fingers lift, the brush controls are shown for the selected layer.
        assertEquals(View.VISIBLE, MainActivity.brushControls.getVisibility());
    }

    // ---- erase with the brush, undo, redo ----

    @Test
    public void brushErasesWithUndoRedoHistoryAndSnappingBars() throws Exception {
        MainActivity a = startFromHome();
        View layer = addLayerThroughPhotoDialog(a, 80, 40);
        BrushImageView brush = MainActivity.selectedBrushView;
        // The touch button switches erasing on for the selected brush view, so finger moves over
        // the layer now erase instead of moving it.
        a.findViewById(R.id.touchButton).performClick();
        assertTrue(brush.isTouchEnabled());
        idle();
        int[] at = inWindow(layer);
        int y = at[1] + 30;
        finger(a, MotionEvent.ACTION_DOWN, at[0] + 20, y);
        // The drag runs 100 px across the layer at one height, so only a band along that line
        // should be erased.
        finger(a, MotionEvent.ACTION_MOVE, at[0] + 120, y);
        finger(a, MotionEvent.ACTION_UP, at[0] + 120, y);
        View undo = a.findViewById(R.id.undoButton), redo = a.findViewById(R.id.redoButton);
        // erased under the finger's path, and only there; undo brings it back
        assertNotEquals(LAYER, screen(a).getPixel(at[0] + 70, y));
        // A point 40 px below the stroke's line is untouched, showing the erase followed the
        // finger's path only.
        assertEquals(LAYER, screen(a).getPixel(at[0] + 70, y + 40));
        undo.performClick();
        idle();
        assertEquals(LAYER, screen(a).getPixel(at[0] + 70, y));

        for (int i = 0; i < 3; i++) {
            // Three separate strokes in the brush view's own coordinates, each one down-move-up,
            // give three undo steps.
            brush.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5 + i));
            brush.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 5 + i));
            brush.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 30, 5 + i));
        }
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());
        undo.performClick();
        // Two undos leave one stroke applied and two that can be redone; after one redo there are
        // two applied and still one to redo, so redo stays enabled.
        undo.performClick();
        assertTrue(redo.isEnabled());
        redo.performClick();
        assertTrue(redo.isEnabled());
        // a new stroke drops the steps that could still be redone
        brush.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 20));
        brush.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 30, 20));
        assertFalse(redo.isEnabled());
        // The history now holds three applied strokes and nothing to redo, so three undos empty it
        // and undo becomes disabled.
        for (int i = 0; i < 3; i++) undo.performClick();
        assertFalse(undo.isEnabled());

        a.findViewById(R.id.touchButton).performClick();
        assertFalse(brush.isTouchEnabled());

        // bars: a drag within 15 of the middle snaps to it
        SeekBar offset = a.findViewById(R.id.offsetSeekBar);
        // setProgress alone does not call the listener here, so it is invoked by hand with
        // fromUser true; 120 lies 10 from the middle of 110, within 15, so it snaps to 110.
        offset.setProgress(120);
        shadowOf(offset).getOnSeekBarChangeListener().onProgressChanged(offset, 120, true);
        assertEquals(110, offset.getProgress());
        SeekBar size = a.findViewById(R.id.brushSizeSeekBar);
        size.setProgress(30);
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 30, true);
        // The size and offset the bars ended on are stored on the brush view.
        assertEquals(30, brush.getBrushSizeValue());
        assertEquals(110, brush.getOffsetValue());
    }

    // ---- level and transparency bars ----

    @Test
    public void levelBarRerendersTheLayerAndAlphaBarFadesIt() throws Exception {
        MainActivity a = startFromHome();
        View layer = addLayerThroughPhotoDialog(a, 80, 40);
        Bitmap pixel = solid(1, 1, Color.rgb(100, 50, 200));
        // Each channel is scaled by level / 100 and capped at 255: at 150, 100 becomes 150, 50
        // becomes 75 and 200 becomes 300, capped to 255; at level 1, 100 becomes 1, 50 becomes 0
        // and 200 becomes 2.
        assertEquals(Color.rgb(150, 75, 255), a.adjustBitmap(pixel, 150).getPixel(0, 0));
        assertEquals(Color.rgb(1, 0, 2), a.adjustBitmap(pixel, 1).getPixel(0, 0));

        // Progress 0 maps to level 1, so the level never reaches zero and the layer is never
        // scaled to black.
        MainActivity.brushIndexSeekBar.setProgress(0);
        assertEquals("1", MainActivity.selectedBrushView.getContentDescription());
        assertEquals(1, a.currentLevel);
        MainActivity.brushIndexSeekBar.setProgress(150);
        assertEquals("150", MainActivity.selectedBrushView.getContentDescription());

        SeekBar alpha = MainActivity.alphaSeekBar;
        alpha.setProgress(55);
        shadowOf(alpha).getOnSeekBarChangeListener().onProgressChanged(alpha, 55, true);
        // For progress 55 the layer's image alpha becomes 200, that is 255 minus 55.
        assertEquals(200, MainActivity.selectedBrushView.getImageAlpha());
        alpha.setProgress(0);
        // Touching the layer selects it again and sets both bars back from that layer's stored
        // values, which is why the alpha bar returns from 0 to 55.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(55, alpha.getProgress());
        assertEquals(150, MainActivity.brushIndexSeekBar.getProgress());
    }

    // ---- panels, side bar and layer list, menu, tabs ----

    @Test
    public void panelsMenuAndTabsToggle() throws Exception {
        MainActivity a = startFromHome();
        a.findViewById(R.id.adjustButton).performClick();
        // With no layer selected, the adjust button only shows the selectim toast.
        assertEquals(context.getString(R.string.selectim), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.backgroundButton).performClick();
        assertEquals(View.VISIBLE, MainActivity.backgroundLayout.getVisibility());
        addLayerThroughPhotoDialog(a, 80, 40);
        a.findViewById(R.id.adjustButton).performClick();
        assertEquals(View.VISIBLE, MainActivity.adjustLayout.getVisibility());
        // Opening the adjust panel closes the background panel, so only one of them is open at a
        // time.
        assertEquals(View.GONE, MainActivity.backgroundLayout.getVisibility());
        a.findViewById(R.id.adjustButton).performClick();
        assertEquals(View.GONE, MainActivity.adjustLayout.getVisibility());

        View menu = a.findViewById(R.id.menuButton);
        // The menu opens on a touch down, not on a click, so the test sends an ACTION_DOWN; a
        // touch down on the overlay closes both the overlay and the menu.
        menu.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(View.VISIBLE, MainActivity.mainMenu.getVisibility());
        MainActivity.menuOverlay.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(View.GONE, MainActivity.menuOverlay.getVisibility());
        assertEquals(View.GONE, MainActivity.mainMenu.getVisibility());

        ViewGroup tabs = a.findViewById(R.id.tabHost);
        // Tab 1 shows tabPanel in place of mainPanel, and tab 0 swaps them back.
        tabs.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, a.tabPanel.getVisibility());
        assertEquals(View.GONE, MainActivity.mainPanel.getVisibility());
        tabs.getChildAt(0).performClick();
        assertEquals(View.GONE, a.tabPanel.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.mainPanel.getVisibility());
    }

    @Test
    public void sideBarListsReordersLocksAndHidesLayers() throws Exception {
        MainActivity a = startFromHome();
        View first = addLayerThroughPhotoDialog(a, 80, 40);
        View second = addLayerThroughPhotoDialog(a, 40, 80);
        a.findViewById(R.id.layerButton).performClick();
        assertEquals(View.VISIBLE, a.sidebar.getVisibility());
        // Opening the layer list clears the selected layer.
        assertNull(MainActivity.selectedBrushView);
        DragListContainer list = a.sidebarState;
        // The list is top layer first, so the last added layer is at index 0.
        assertSame(second, list.layers.get(0).second);

        // The canvas starts as first then second and the list as second then first; moving list
        // item 0 to 1 and ending the drag puts first on top, at canvas index 1.
        list.adapter.changeItemPosition(0, 1);
        new DragItemOrderListener(list).onItemDragEnded(0, 1);
        assertSame(first, a.canvasLayout.getChildAt(1));

        // Gives the item layout a real size so its children, the lock icon among them, are laid
        // out before being clicked.
        list.itemLayout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.itemLayout.layout(0, 0, 200, 400);
        a.findViewById(R.id.lockIcon).performClick();
        // Lock_All takes the touch listeners off the layers so they cannot be dragged; a second
        // click restores them.
        assertEquals("Lock_All", list.lockMode);
        assertNull(shadowOf(first).getOnTouchListener());
        a.findViewById(R.id.lockIcon).performClick();
        assertNotNull(shadowOf(first).getOnTouchListener());

        // Hiding the sidebar leaves an overlay in its place; clicking the overlay brings the
        // sidebar back, and the layer button hides it again.
        a.findViewById(R.id.hideSidebarButton).performClick();
        idle();
        assertEquals(View.GONE, a.sidebar.getVisibility());
        assertEquals(View.VISIBLE, a.sidebarOverlay.getVisibility());
        a.sidebarOverlay.performClick();
        assertEquals(View.VISIBLE, a.sidebar.getVisibility());
        a.findViewById(R.id.layerButton).performClick();
        idle();
        assertEquals(View.GONE, a.sidebar.getVisibility());
        assertEquals(View.VISIBLE, a.sidebarOverlay.getVisibility());
    }

    // ---- delete a layer, start over ----

    @Test
    public void deleteLayerThenStartOver() throws Exception {
        MainActivity a = startFromHome();
        // A preset background is set first, so starting over below must also clear a picture
        // background.
        a.selectBackground("bg2.png");
        addLayerThroughPhotoDialog(a, 80, 40);
        addLayerThroughPhotoDialog(a, 40, 80);
        // Delete removes the selected layer, which is the last one added, leaving one layer and no
        // selection.
        a.findViewById(R.id.deleteButton).performClick();
        assertEquals(1, a.canvasLayout.getChildCount());
        assertNull(MainActivity.selectedBrushView);
        assertEquals(View.INVISIBLE, MainActivity.editControls.getVisibility());

        a.canvasLayout.setBackgroundColor(Color.BLUE);
        // Starting over asks for confirmation; yes removes every layer, drops the background
        // bitmap, resets the canvas colour to 0 and hides the layer button.
        a.findViewById(R.id.effectButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(0, a.canvasLayout.getChildCount());
        assertNull(((BitmapDrawable) a.backgroundImage.getDrawable()).getBitmap());
        assertEquals(0, ((ColorDrawable) a.canvasLayout.getBackground()).getColor());
        assertEquals(View.INVISIBLE, MainActivity.layerButton.getVisibility());
    }

    // ---- tutorial ----

    @Test
    public void tutorialStepsAdvanceAndTheMenuEndsThem() throws Exception {
        // A tut value of 0 restarts the tutorial; each completed step below stores the next value
        // in the same preferences.
        prefs.edit().putInt("tut", 0).commit();
        MainActivity a = startFromHome();
        assertEquals(View.VISIBLE, MainActivity.backgroundHint.getVisibility());
        // Until a background is chosen, the photo button stays disabled.
        assertFalse(MainActivity.photoButton.isEnabled());
        a.findViewById(R.id.backgroundButton).performClick();
        clickThumbnail(a, 3);
        assertEquals(1, prefs.getInt("tut", 0));
        assertTrue(MainActivity.photoButton.isEnabled());
        assertEquals(View.VISIBLE, MainActivity.photoHint.getVisibility());

        View layer = addLayerThroughPhotoDialog(a, 80, 40);
        assertEquals(2, prefs.getInt("tut", 0));
        assertEquals(View.VISIBLE, MainActivity.tutorialView.getVisibility());
        // Touching the new layer is step 3, and releasing the level bar is step 4.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(3, prefs.getInt("tut", 0));
        assertEquals(View.VISIBLE, MainActivity.tutorialArrow.getVisibility());
        shadowOf(MainActivity.brushIndexSeekBar).getOnSeekBarChangeListener()
                .onStopTrackingTouch(MainActivity.brushIndexSeekBar);
        assertEquals(4, prefs.getInt("tut", 0));
        assertTrue(MainActivity.touchButton.isEnabled());
        assertFalse(MainActivity.adjustButton.isEnabled());
        MainActivity.touchButton.performClick();
        // During the tutorial, the touch button disables itself after one tap and shows the
        // after-touch hint.
        assertFalse(MainActivity.touchButton.isEnabled());
        assertEquals(View.VISIBLE, MainActivity.afterTouchHint.getVisibility());

        // Opening the menu ends the tutorial, so every button is enabled and the hint is hidden.
        a.findViewById(R.id.menuButton).dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertTrue(MainActivity.adjustButton.isEnabled() && MainActivity.touchButton.isEnabled());
        assertEquals(View.GONE, MainActivity.afterTouchHint.getVisibility());

        // the tutorial has ended: a later visit shows no hint and erase switches on and off
        MainActivity later = startFromHome();
        assertEquals(View.GONE, MainActivity.backgroundHint.getVisibility());
        addLayerThroughPhotoDialog(later, 80, 40);
        MainActivity.touchButton.performClick();
        // With the tutorial over, the touch button stays enabled and toggles erasing on and off.
        assertTrue(MainActivity.selectedBrushView.isTouchEnabled());
        assertTrue(MainActivity.touchButton.isEnabled());
        assertEquals(View.GONE, MainActivity.afterTouchHint.getVisibility());
        MainActivity.touchButton.performClick();
        assertFalse(MainActivity.selectedBrushView.isTouchEnabled());
    }

    // ---- save & edit, remix, shared image ----

    @Test
    public void saveAndEditHandsTheWholeBlendToPhotoEditor() throws Exception {
        MainActivity a = startFromHome();
        colourBackground(a, Color.RED);
        addLayerThroughPhotoDialog(a, 80, 40);
        idle();
        // Saving draws the whole blend into the static currentBitmap and starts PhotoEditor with
        // ACTION_MAIN; started from home there is no postKey to pass on.
        a.findViewById(R.id.saveButton).performClick();
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, editor.getAction());
        assertFalse(editor.hasExtra("postKey"));
        Bitmap blend = MainActivity.currentBitmap;
        // A corner pixel shows the red background, and the centre pixel shows the layer.
        assertEquals(Color.RED, blend.getPixel(2, 2));
        assertEquals(LAYER, blend.getPixel(blend.getWidth() / 2, blend.getHeight() / 2));
    }

    @Test
    public void remixDownloadsThePostPictureAndCarriesItsKey() throws Exception {
        String url = servePicture(160, 80);
        // The remix intent carries the post's key and picture URL; the editor downloads the
        // picture as its background on another thread, hence the wait.
        MainActivity a = start(new Intent(context, MainActivity.class)
                .putExtra("postKey", "post-7").putExtra("full_url", url));
        waitUntil(() -> a.backgroundBitmap != null);
        // The 160x80 picture keeps width equal to twice its height, within 2 for rounding.
        assertEquals(2 * background(a).getHeight(), background(a).getWidth(), 2);
        a.findViewById(R.id.saveButton).performClick();
        // The post key is passed on to the photo editor when saving.
        assertEquals("post-7", shadowOf(a).getNextStartedActivity().getStringExtra("postKey"));
    }

    @Test
    public void sharedImageOpensReadyToBlendAndAnUnreadableOneIsReported() throws Exception {
        int orange = 0xFFFF8800, blue = 0xFF0000FF;
        // The shared PNG is 150x300, orange on top and blue below.
        MainActivity a = start(send(file("shared.png", png(150, 300, orange, blue))));
        Bitmap shown = background(a);
        assertEquals(2 * shown.getWidth(), shown.getHeight(), 2);
        // Sampling a quarter and three quarters down reads one pixel from each half, so the
        // picture is shown upright rather than flipped.
        assertEquals(orange, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 4));
        assertEquals(blue, shown.getPixel(shown.getWidth() / 2, 3 * shown.getHeight() / 4));
        // The image container is sized to exactly the shown bitmap.
        assertEquals(shown.getWidth(), a.imageContainer.getLayoutParams().width);
        assertEquals(shown.getHeight(), a.imageContainer.getLayoutParams().height);

        // An unreadable shared file is reported in a dialog's msg text rather than a toast.
        start(send(file("unreadable.png", "not a picture".getBytes())));
        assertEquals(context.getString(R.string.check_import),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
    }

    /** Another app's "share" of a picture file. */
    private Intent send(File picture) {
        // setClass makes Robolectric build MainActivity from this intent; the picture travels as a
        // file URI in EXTRA_STREAM, as a share from another app does.
        return new Intent(Intent.ACTION_SEND).setType("image/png").setClass(context, MainActivity.class)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
    }
}
