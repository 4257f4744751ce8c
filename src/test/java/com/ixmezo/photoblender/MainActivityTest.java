package com.ixmezo.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The blend editor (issue 6), started the way home, a feed post's remix and another app start it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Context context;
    private SharedPreferences prefs;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        EditorShareTestSupport.forgetFileProviderRoots(); // each test has its own storage folder
        context = RuntimeEnvironment.getApplication();
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("isAdsDisabled", true).putInt("tut", 4).commit();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    // ---- helpers ----

    /** WelcomeActivity's btn_create_post sends exactly this intent. */
    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private MainActivity startFromHome() {
        return start(new Intent(context, MainActivity.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    private static byte[] png(int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, 0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private File pngFile(String name, int w, int h) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(png(w, h));
        }
        return file;
    }

    /** Serves a w x h PNG at /pic.png on a free local port. */
    private String servePicture(int w, int h) throws Exception {
        byte[] body = png(w, h);
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/pic.png", exchange -> {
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
        return ((BitmapDrawable) a.backgroundImage.getDrawable()).getBitmap();
    }

    private static void clickThumbnail(MainActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.backgroundLayout);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView1).performClick();
    }

    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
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
        CropActivity1 cropActivity = Robolectric.buildActivity(CropActivity1.class, crop.intent).setup().get();
        idle();
        cropActivity.findViewById(R.id.horizontalflip).performClick();
        cropActivity.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());
        int before = a.canvasLayout.getChildCount();
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals(before + 1, a.canvasLayout.getChildCount());
        return a.canvasLayout.getChildAt(before);
    }

    // ---- job 1: background ----

    @Test
    public void backgroundComesFromColourCameraGalleryOrPreset() throws Exception {
        MainActivity a = startFromHome();
        a.findViewById(R.id.backgroundButton).performClick();
        assertEquals(View.VISIBLE, MainActivity.backgroundLayout.getVisibility());

        a.backgroundColor = Color.RED;
        clickThumbnail(a, 0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, ((ColorDrawable) a.canvasLayout.getBackground()).getColor());
        assertEquals(View.GONE, MainActivity.backgroundLayout.getVisibility());

        clickThumbnail(a, 1);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(4, camera.requestCode);
        try (OutputStream out = new FileOutputStream(a.cameraFile)) {
            out.write(png(300, 200));
        }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitUntil(() -> a.backgroundBitmap != null);
        assertEquals(3 * background(a).getHeight(), 2 * background(a).getWidth(), 3);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) a.canvasLayout.getBackground()).getColor());

        clickThumbnail(a, 2);
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3, gallery.requestCode);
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
        new ImageLoadListener(a).onItemClick(0, Uri.fromFile(good));
        waitUntil(() -> a.backgroundBitmap != null);
        Bitmap shown = background(a);

        a.importedBitmap = null;
        new ImageLoadListener(a).onItemClick(0, Uri.fromFile(broken));
        waitUntil(() -> context.getString(R.string.check_import).equals(ShadowToast.getTextOfLatestToast()));
        assertSame(shown, background(a));
        assertNull(a.importedBitmap);
    }

    // ---- job 2: photos as layers ----

    @Test
    public void photoDialogBringsPicturesInAsLayers() throws Exception {
        MainActivity a = startFromHome();
        View layer = addLayerThroughPhotoDialog(a, 80, 40);
        ViewGroup group = (ViewGroup) layer;
        assertTrue(group.getChildAt(1) instanceof BrushImageView);
        assertSame(group.getChildAt(1), MainActivity.selectedBrushView);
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

        String url = servePicture(50, 50);
        a.findViewById(R.id.photoButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pixabay).performClick();
        ShadowActivity.IntentForResult browser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CategoriesActivity.class.getName(), browser.intent.getComponent().getClassName());
        assertEquals(a.getPackageName(), browser.intent.getStringExtra("packageName"));
        shadowOf(a).receiveResult(browser.intent, Activity.RESULT_OK, new Intent().putExtra("ImagePath", url));
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        finishCrop(a);
        assertEquals(3, a.canvasLayout.getChildCount());
    }

    // ---- job 3: move, scale, rotate ----

    @Test
    public void layerMovesWithOneFingerAndScalesAndRotatesWithTwo() throws Exception {
        MainActivity a = startFromHome();
        View layer = addLayerThroughPhotoDialog(a, 80, 40);
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 25));
        assertEquals(20, layer.getTranslationX(), 0.01);
        assertEquals(15, layer.getTranslationY(), 0.01);

        layer.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                10, 10, 110, 10));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 10, 10, 210));
        assertEquals(2, layer.getScaleX(), 0.01);
        assertEquals(90, layer.getRotation(), 0.01);
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10, 10));
        assertEquals(View.VISIBLE, MainActivity.brushControls.getVisibility());
    }

    // ---- job 4: erase with the brush, undo, redo ----

    @Test
    public void brushErasesWithUndoRedoHistoryAndSnappingBars() throws Exception {
        MainActivity a = startFromHome();
        addLayerThroughPhotoDialog(a, 80, 40);
        BrushImageView brush = MainActivity.selectedBrushView;
        a.findViewById(R.id.touchButton).performClick();
        assertTrue(brush.isTouchEnabled());

        for (int i = 0; i < 3; i++) {
            brush.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5 + i));
            brush.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 5 + i));
            brush.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 30, 5 + i));
        }
        View undo = a.findViewById(R.id.undoButton), redo = a.findViewById(R.id.redoButton);
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());
        undo.performClick();
        undo.performClick();
        assertTrue(redo.isEnabled());
        redo.performClick();
        assertTrue(redo.isEnabled());
        // a new stroke drops the steps that could still be redone
        brush.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 20));
        brush.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 30, 20));
        assertFalse(redo.isEnabled());
        for (int i = 0; i < 3; i++) undo.performClick();
        assertFalse(undo.isEnabled());

        a.findViewById(R.id.touchButton).performClick();
        assertFalse(brush.isTouchEnabled());

        // bars: a drag within 15 of the middle snaps to it
        SeekBar offset = a.findViewById(R.id.offsetSeekBar);
        offset.setProgress(120);
        shadowOf(offset).getOnSeekBarChangeListener().onProgressChanged(offset, 120, true);
        assertEquals(110, offset.getProgress());
        SeekBar size = a.findViewById(R.id.brushSizeSeekBar);
        size.setProgress(30);
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 30, true);
        assertEquals(30, brush.getBrushSize1());
        assertEquals(110, brush.getOffset1());
    }

    // ---- job 5: level and transparency bars ----

    @Test
    public void levelBarRerendersTheLayerAndAlphaBarFadesIt() throws Exception {
        MainActivity a = startFromHome();
        View layer = addLayerThroughPhotoDialog(a, 80, 40);
        Bitmap pixel = solid(1, 1, Color.rgb(100, 50, 200));
        assertEquals(Color.rgb(150, 75, 255), a.adjustBitmap(pixel, 150).getPixel(0, 0));
        assertEquals(Color.rgb(1, 0, 2), a.adjustBitmap(pixel, 1).getPixel(0, 0));

        MainActivity.brushIndexSeekBar.setProgress(0);
        assertEquals("1", MainActivity.selectedBrushView.getContentDescription());
        assertEquals(1, a.currentLevel);
        MainActivity.brushIndexSeekBar.setProgress(150);
        assertEquals("150", MainActivity.selectedBrushView.getContentDescription());

        SeekBar alpha = MainActivity.alphaSeekBar;
        alpha.setProgress(55);
        shadowOf(alpha).getOnSeekBarChangeListener().onProgressChanged(alpha, 55, true);
        assertEquals(200, MainActivity.selectedBrushView.getImageAlpha());
        alpha.setProgress(0);
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(55, alpha.getProgress());
        assertEquals(150, MainActivity.brushIndexSeekBar.getProgress());
    }

    // ---- job 6: panels, side bar and layer list, menu, tabs ----

    @Test
    public void panelsMenuAndTabsToggle() throws Exception {
        MainActivity a = startFromHome();
        a.findViewById(R.id.adjustButton).performClick();
        assertEquals(context.getString(R.string.selectim), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.backgroundButton).performClick();
        assertEquals(View.VISIBLE, MainActivity.backgroundLayout.getVisibility());
        addLayerThroughPhotoDialog(a, 80, 40);
        a.findViewById(R.id.adjustButton).performClick();
        assertEquals(View.VISIBLE, MainActivity.adjustLayout.getVisibility());
        assertEquals(View.GONE, MainActivity.backgroundLayout.getVisibility());
        a.findViewById(R.id.adjustButton).performClick();
        assertEquals(View.GONE, MainActivity.adjustLayout.getVisibility());

        View menu = a.findViewById(R.id.menuButton);
        menu.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(View.VISIBLE, MainActivity.mainMenu.getVisibility());
        MainActivity.menuOverlay.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(View.GONE, MainActivity.menuOverlay.getVisibility());
        assertEquals(View.GONE, MainActivity.mainMenu.getVisibility());

        ViewGroup tabs = a.findViewById(R.id.tabHost);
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
        assertNull(MainActivity.selectedBrushView);
        DragListContainer list = a.sidebarState;
        assertSame(second, list.layers.get(0).second);

        list.adapter.changeItemPosition(0, 1);
        new DragItemOrderListener(list).onItemDragEnded(0, 1);
        assertSame(first, a.canvasLayout.getChildAt(1));

        list.itemLayout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.itemLayout.layout(0, 0, 200, 400);
        a.findViewById(R.id.lockIcon).performClick();
        assertEquals("Lock_All", list.lockMode);
        assertNull(shadowOf(first).getOnTouchListener());
        a.findViewById(R.id.lockIcon).performClick();
        assertNotNull(shadowOf(first).getOnTouchListener());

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

    // ---- job 7: delete a layer, start over ----

    @Test
    public void deleteLayerThenStartOver() throws Exception {
        MainActivity a = startFromHome();
        a.selectBackground("bg2.png");
        addLayerThroughPhotoDialog(a, 80, 40);
        addLayerThroughPhotoDialog(a, 40, 80);
        a.findViewById(R.id.deleteButton).performClick();
        assertEquals(1, a.canvasLayout.getChildCount());
        assertNull(MainActivity.selectedBrushView);
        assertEquals(View.INVISIBLE, MainActivity.editControls.getVisibility());

        a.canvasLayout.setBackgroundColor(Color.BLUE);
        a.findViewById(R.id.effectButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(0, a.canvasLayout.getChildCount());
        assertNull(((BitmapDrawable) a.backgroundImage.getDrawable()).getBitmap());
        assertEquals(0, ((ColorDrawable) a.canvasLayout.getBackground()).getColor());
        assertEquals(View.INVISIBLE, MainActivity.layerButton.getVisibility());
    }

    // ---- job 8: tutorial ----

    @Test
    public void tutorialStepsAdvanceAndTheMenuEndsThem() throws Exception {
        prefs.edit().putInt("tut", 0).commit();
        MainActivity a = startFromHome();
        assertEquals(View.VISIBLE, MainActivity.backgroundHint.getVisibility());
        assertFalse(MainActivity.photoButton.isEnabled());
        a.findViewById(R.id.backgroundButton).performClick();
        clickThumbnail(a, 3);
        assertEquals(1, prefs.getInt("tut", 0));
        assertTrue(MainActivity.photoButton.isEnabled());
        assertEquals(View.VISIBLE, MainActivity.photoHint.getVisibility());

        View layer = addLayerThroughPhotoDialog(a, 80, 40);
        assertEquals(2, prefs.getInt("tut", 0));
        assertEquals(View.VISIBLE, MainActivity.tutorialView.getVisibility());
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(3, prefs.getInt("tut", 0));
        assertEquals(View.VISIBLE, MainActivity.tutorialArrow.getVisibility());
        shadowOf(MainActivity.brushIndexSeekBar).getOnSeekBarChangeListener()
                .onStopTrackingTouch(MainActivity.brushIndexSeekBar);
        assertEquals(4, prefs.getInt("tut", 0));
        assertTrue(MainActivity.touchButton.isEnabled());
        assertFalse(MainActivity.adjustButton.isEnabled());
        MainActivity.touchButton.performClick();
        assertFalse(MainActivity.touchButton.isEnabled());
        assertEquals(View.VISIBLE, MainActivity.afterTouchHint.getVisibility());

        a.findViewById(R.id.menuButton).dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertTrue(MainActivity.adjustButton.isEnabled() && MainActivity.touchButton.isEnabled());
        assertEquals(View.GONE, MainActivity.afterTouchHint.getVisibility());
    }

    // ---- jobs 9 and 10: save & edit, remix, shared image ----

    @Test
    public void saveAndEditHandsTheWholeBlendToPhotoEditor() throws Exception {
        MainActivity a = startFromHome();
        a.selectBackground("bg3.png");
        idle();
        addLayerThroughPhotoDialog(a, 80, 40);
        a.findViewById(R.id.saveButton).performClick();
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, editor.getAction());
        assertFalse(editor.hasExtra("postKey"));
        assertNotNull(MainActivity.currentBitmap);
        assertEquals(MainActivity.currentBitmap.getWidth(), MainActivity.currentBitmap.getHeight());
    }

    @Test
    public void remixDownloadsThePostPictureAndCarriesItsKey() throws Exception {
        String url = servePicture(160, 80);
        MainActivity a = start(new Intent(context, MainActivity.class)
                .putExtra("postKey", "post-7").putExtra("full_url", url));
        waitUntil(() -> a.backgroundBitmap != null);
        assertEquals(2 * background(a).getHeight(), background(a).getWidth(), 2);
        a.findViewById(R.id.saveButton).performClick();
        assertEquals("post-7", shadowOf(a).getNextStartedActivity().getStringExtra("postKey"));
    }

    @Test
    public void sharedImageOpensReadyToBlend() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pngFile("shared.png", 90, 90)));
        send.setClass(context, MainActivity.class);
        MainActivity a = start(send);
        assertNotNull(a.backgroundBitmap);
        assertEquals(background(a).getWidth(), a.imageContainer.getLayoutParams().width);
        assertEquals(background(a).getHeight(), a.imageContainer.getLayoutParams().height);
    }
}
