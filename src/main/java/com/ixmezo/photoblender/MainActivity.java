/*
 * Runs the blend editor. onCreate binds views into fields, most of them static so the many
 * listener classes can reach them, wires the tools, and in tutorial step 0 locks most tools.
 * Pictures come back through onActivityResult: gallery and camera backgrounds go to
 * ImageLoadListener, while downloaded and preset backgrounds are resized and shown by
 * setBackgroundBitmap. Layer pictures pass through CropActivity1 and end in addLayer, which makes
 * the new layer the selected one. The level bar, transparency bar, undo/redo and erase mode all
 * act on selectedBrushView. The tutorial step stored under "tut" advances as each stage is
 * completed.
 */
package com.ixmezo.photoblender;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quareto.backgroundsystem.CategoriesActivity;
import com.woxthebox.draglistview.DragListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import th.com.blenderapril.R;

/**
 * The blend editor: a background (colour, camera, gallery or preset picture) under photo layers
 * that can be moved, scaled, rotated, levelled, faded and erased with a soft brush.
 */
public class MainActivity extends AppCompatActivity {
    /** Request codes of the pictures that come back to the editor. */
    static final int REQUEST_LAYER_GALLERY = 1, REQUEST_LAYER_CAMERA = 2, REQUEST_BACKGROUND_GALLERY = 3,
            REQUEST_BACKGROUND_CAMERA = 4, REQUEST_CROP = 5, REQUEST_BROWSER = 8;

    /** Preset backgrounds: the first three are the colour, camera and gallery tiles (drawables). */
    static final String[] BACKGROUND_NAMES = {"bg_color", "bg_camera", "bg_gallery",
            "bg1.png", "bg2.png", "bg3.png", "bg4.png"};

    // The selected layer.
    static BrushImageView selectedBrushView;
    // The adjust panel (level and transparency bars) and the background panel; true = closed.
    static View adjustLayout, backgroundLayout;
    /**
     * Panels start closed and are reset again in onCreate, because static fields outlive an
     * earlier instance of this activity in the same process.
     */
    static boolean adjustHidden = true, backgroundHidden = true;
    /**
     * Static so that listener classes such as LevelSeekBarListener can lock and unlock tools
     * without an activity reference.
     */
    static TextView adjustButton, backgroundButton, photoButton, touchButton, overlayButton, saveButton,
            effectButton, layerButton;
    /**
     * brushIndexSeekBar is the level bar; its midpoint max/2 gives factor 1 in adjustBitmap and
     * leaves a layer's colours unchanged.
     */
    static SeekBar brushIndexSeekBar, alphaSeekBar, brushSizeSeekBar, blurSeekBar, offsetSeekBar;
    static View undoButton, redoButton;
    // The layer's own picture (levelled by the level bar) and the blend handed to PhotoEditor.
    static Bitmap layerBitmap, currentBitmap;
    /**
     * Holds the tutorial step under "tut"; it is assigned in onCreate before any listener or
     * tutorial check reads it.
     */
    static SharedPreferences preferences;
    /**
     * The brush cursor view that each new layer is given.
     */
    static BrushView drawingView;
    static View brushControls, editControls, cancelButton, undoLayout, mainPanel, mainMenu, menuOverlay;
    // Tutorial views (pref "tut", 0..4; 5 once it has ended).
    static View backgroundHint, photoHint, tutorialView, tutorialArrow, tutorialTextTop, tutorialTextBottom,
            firstTutorialHint, secondTutorialHint, thirdTutorialHint, fourthTutorialHint, fifthTutorialHint,
            touchHint, afterTouchHint;

    /**
     * importedBitmap is the latest background picture, and ImportDismissListener treats null as a
     * failed import; prepareEditor copies it into backgroundBitmap once the background is
     * finished.
     */
    Bitmap backgroundBitmap, importedBitmap, currentResult;
    int backgroundColor = Color.WHITE;
    ImageView backgroundImage;
    /** Holds one RelativeLayout per layer and shows the colour background. */
    RelativeLayout canvasLayout;
    RelativeLayout imageContainer;
    View imageArea, sidebar, sidebarOverlay, tabPanel;
    /**
     * currentLevel is the last level the level bar applied, never below 1; the screen size is the
     * fallback bound before the image area is measured.
     */
    int imageAreaHeight, currentLevel, screenWidth, screenHeight;
    /**
     * Updated on every layout of imageArea and 0 until the first one, which is why the sizing code
     * falls back to the container or screen size.
     */
    float viewWidth, viewHeight;
    /**
     * Read when a camera request returns, so it has to be set before the camera is launched.
     */
    File cameraFile;
    String postKey;
    DragListContainer sidebarState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Assigned before any listener below can read it and before the tutorial check at the end
        // of this method.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        imageArea = findViewById(R.id.imageArea);
        imageContainer = (RelativeLayout) findViewById(R.id.imageContainer);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        drawingView = (BrushView) findViewById(R.id.drawingView);
        brushControls = findViewById(R.id.brushControls);
        adjustLayout = findViewById(R.id.adjustLayout);
        backgroundLayout = findViewById(R.id.backgroundLayout);
        undoLayout = findViewById(R.id.undoLayout);
        editControls = findViewById(R.id.editControls);
        cancelButton = findViewById(R.id.cancelButton);
        tabPanel = findViewById(R.id.tabPanel);
        mainPanel = findViewById(R.id.mainPanel);
        mainMenu = findViewById(R.id.mainMenu);
        menuOverlay = findViewById(R.id.menuOverlay);
        sidebar = findViewById(R.id.sidebar);
        sidebarOverlay = findViewById(R.id.sidebarOverlay);
        brushIndexSeekBar = (SeekBar) findViewById(R.id.brushIndexSeekBar);
        alphaSeekBar = (SeekBar) findViewById(R.id.alphaSeekBar);
        brushSizeSeekBar = (SeekBar) findViewById(R.id.brushSizeSeekBar);
        blurSeekBar = (SeekBar) findViewById(R.id.blurSeekBar);
        offsetSeekBar = (SeekBar) findViewById(R.id.offsetSeekBar);
        undoButton = findViewById(R.id.undoButton);
        redoButton = findViewById(R.id.redoButton);
        adjustButton = (TextView) findViewById(R.id.adjustButton);
        backgroundButton = (TextView) findViewById(R.id.backgroundButton);
        photoButton = (TextView) findViewById(R.id.photoButton);
        touchButton = (TextView) findViewById(R.id.touchButton);
        overlayButton = (TextView) findViewById(R.id.overlayButton);
        saveButton = (TextView) findViewById(R.id.saveButton);
        effectButton = (TextView) findViewById(R.id.effectButton);
        layerButton = (TextView) findViewById(R.id.layerButton);
        backgroundHint = findViewById(R.id.backgroundHint);
        photoHint = findViewById(R.id.photoHint);
        tutorialView = findViewById(R.id.tutorialView);
        tutorialArrow = findViewById(R.id.tutorialArrow);
        tutorialTextTop = findViewById(R.id.tutorialTextTop);
        tutorialTextBottom = findViewById(R.id.tutorialTextBottom);
        firstTutorialHint = findViewById(R.id.firstTutorialHint);
        secondTutorialHint = findViewById(R.id.secondTutorialHint);
        thirdTutorialHint = findViewById(R.id.thirdTutorialHint);
        fourthTutorialHint = findViewById(R.id.fourthTutorialHint);
        fifthTutorialHint = findViewById(R.id.fifthTutorialHint);
        touchHint = findViewById(R.id.touchHint);
        afterTouchHint = findViewById(R.id.afterTouchHint);
        // Statics may still hold the previous editor's selected layer and panel states, so they
        // are reset for this instance.
        selectedBrushView = null;
        adjustHidden = true;
        backgroundHidden = true;

        backgroundButton.setOnClickListener(new BackgroundPanelClickListener(this));
        adjustButton.setOnClickListener(new AdjustPanelClickListener(this));
        touchButton.setOnClickListener(new EraseToggleListener(this));
        photoButton.setOnClickListener(new PhotoSourceClickListener(this));
        saveButton.setOnClickListener(new SaveAndEditClickListener(this));
        effectButton.setOnClickListener(new StartOverClickListener(this));
        // Toggles the undo/redo panel from its current visibility.
        overlayButton.setOnClickListener(v -> setPanelVisible(undoLayout.getVisibility() != View.VISIBLE));
        // The layer button and the overlay shown while the side bar is hidden get the same toggle
        // behaviour, each through its own listener instance.
        layerButton.setOnClickListener(new SidebarToggleListener(this));
        sidebarOverlay.setOnClickListener(new SidebarToggleListener(this));
        // Cancel leaves edit mode and turns erasing off for the selected layer, but keeps the
        // layer.
        cancelButton.setOnClickListener(v -> setEditMode(false));
        findViewById(R.id.deleteButton).setOnClickListener(new DeleteLayerClickListener(this));
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        MainMenuTouchListener menuListener = new MainMenuTouchListener();
        // Every touch is passed on to the menu listener after the tutorial check, and the wrapper
        // returns whatever that listener returns.
        findViewById(R.id.menuButton).setOnTouchListener((v, event) -> {
            // Opening the menu is what the last hint asks: the tutorial ends (step 5, no more hints).
            if (preferences.getInt("tut", 0) == 4 && afterTouchHint.getVisibility() == View.VISIBLE) {
                // commit writes synchronously, so step 5 is stored before the menu handles the
                // touch.
                preferences.edit().putInt("tut", 5).commit();
            }
            return menuListener.onTouch(v, event);
        });
        findViewById(R.id.exitButton).setOnClickListener(new BackPressClickListener(this));
        adjustLayout.setOnTouchListener(new NoOpTouchListener(this));
        brushIndexSeekBar.setOnSeekBarChangeListener(new LevelSeekBarListener(this));
        alphaSeekBar.setOnSeekBarChangeListener(new LayerAlphaListener());
        // One instance is shared by the size, blur and offset bars.
        MainBrushSeekBarListener brushListener = new MainBrushSeekBarListener(this);
        brushSizeSeekBar.setOnSeekBarChangeListener(brushListener);
        blurSeekBar.setOnSeekBarChangeListener(brushListener);
        offsetSeekBar.setOnSeekBarChangeListener(brushListener);

        // The background panel itself is the RecyclerView of preset tiles, shown as a horizontal
        // strip.
        RecyclerView backgroundList = (RecyclerView) findViewById(R.id.backgroundLayout);
        backgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tiles follow BACKGROUND_NAMES in order, and BackgroundMenuListener receives the taps.
        ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(this, BACKGROUND_NAMES, true);
        thumbnailAdapter.setListener(new BackgroundMenuListener(this));
        backgroundList.setAdapter(thumbnailAdapter);

        com.example.demo.view.TabHost tabHost = (com.example.demo.view.TabHost) findViewById(R.id.tabHost);
        tabHost.addTab("tools", getString(R.string.tab_tools));
        tabHost.addTab("brush", getString(R.string.tab_brush));
        tabHost.setOnTabClickListener(new TabSelectListener(this));

        // Bundles the side bar's layer list, lock icon and hide button.
        sidebarState = new DragListContainer(this, (DragListView) findViewById(R.id.layerList),
                (ImageView) findViewById(R.id.lockIcon), findViewById(R.id.hideSidebarButton));

        // Step 0 of the tutorial shows the background hint and locks the photo, adjust, touch,
        // overlay, save and effect buttons; prepareEditor moves to step 1 once a background is
        // set.
        if (preferences.getInt("tut", 0) == 0) {
            backgroundHint.setVisibility(View.VISIBLE);
            photoButton.setEnabled(false);
            adjustButton.setEnabled(false);
            touchButton.setEnabled(false);
            overlayButton.setEnabled(false);
            saveButton.setEnabled(false);
            effectButton.setEnabled(false);
        }
        // Keeps viewWidth and viewHeight equal to the image area's size after every layout pass.
        imageArea.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            viewWidth = v.getWidth();
            viewHeight = v.getHeight();
        });
        // Runs later on the UI thread, after onCreate has returned and the view is attached.
        imageArea.post(new MainIntentHandler(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed requests change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Gallery results need data; camera results do not check data and read cameraFile instead.
        if (requestCode == REQUEST_BACKGROUND_GALLERY && data != null) {
            new ImageLoadListener(this).onItemClick(0, data.getData());
        } else if (requestCode == REQUEST_BACKGROUND_CAMERA) {
            new ImageLoadListener(this).onItemClick(0, Uri.fromFile(cameraFile));
        } else if (requestCode == REQUEST_LAYER_GALLERY && data != null) {
            // The picked layer picture is turned into a file path for the crop screen; a null path
            // is stopped in startCrop with a message.
            startCrop(getPathFromUri(data.getData(), this));
        } else if (requestCode == REQUEST_LAYER_CAMERA) {
            startCrop(cameraFile.getPath());
        } else if (requestCode == REQUEST_BROWSER && data != null) {
            // The browser's string is fetched as a URL and becomes a layer (asBackground false),
            // with a progress dialog shown (showProgress true).
            new ImageDownloadTask(false, true).execute(data.getStringExtra("ImagePath"));
        } else if (requestCode == REQUEST_CROP && CropActivity1.croppedBitmap != null) {
            addLayer(CropActivity1.croppedBitmap);
        }
    }

    /** The picked photo is cropped and flipped in CropActivity1 before it becomes a layer. */
    void startCrop(String path) {
        // A null path happens when getPathFromUri finds no file behind the picked picture.
        if (path == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.check_import), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared first, so that a picture from an earlier crop cannot be added when this crop
        // yields none.
        CropActivity1.croppedBitmap = null;
        startActivityForResult(new Intent(this, CropActivity1.class).putExtra("uri", path), REQUEST_CROP);
    }

    /**
     * Adds the picture as a new selected layer: a RelativeLayout holding the untouched picture
     * (child 0, hidden, read back by ImageTouchListener) and the erasable BrushImageView (child 1).
     */
    void addLayer(Bitmap bitmap) {
        // The container's size is preferred, then the last measured area; before any layout both
        // are 0 and the picture keeps its own size.
        int width = imageContainer.getWidth() > 0 ? imageContainer.getWidth() : (int) viewWidth;
        int height = imageContainer.getHeight() > 0 ? imageContainer.getHeight() : (int) viewHeight;
        if (width > 0 && height > 0) {
            bitmap = ImageUtils.resizeBitmap(this, bitmap, width, height);
        }
        RelativeLayout layer = new RelativeLayout(this);
        ImageView original = new ImageView(this);
        original.setImageBitmap(bitmap);
        original.setVisibility(View.INVISIBLE);
        BrushImageView brush = new BrushImageView(this);
        brush.setBitmap(bitmap);
        // The content description holds the layer's level as text, starting at the midpoint to
        // match the level bar's reset below.
        brush.setContentDescription(String.valueOf(brushIndexSeekBar.getMax() / 2));
        brush.setBrushView(drawingView);
        // A new layer takes the brush bars' current size, blur and offset.
        brush.setBrushSettings(brushSizeSeekBar.getProgress(), blurSeekBar.getProgress(), offsetSeekBar.getProgress());
        // Both children are sized to the picture, so the hidden original and the erasable copy
        // overlap exactly.
        layer.addView(original, new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        layer.addView(brush, new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each layer is centred in the canvas.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        canvasLayout.addView(layer, params);
        layer.setOnTouchListener(new ImageTouchListener());

        // Only the selected layer takes erase touches, so the previously selected layer is
        // switched off.
        if (selectedBrushView != null) {
            selectedBrushView.setTouchEnabled(false);
        }
        selectedBrushView = brush;
        // layerBitmap is what the level bar re-adjusts from, so it has to be the unlevelled
        // picture of the selected layer.
        layerBitmap = bitmap;
        // If this changes the bar's value, LevelSeekBarListener reapplies the level to the new
        // layer; with max 200 the value is 100, which gives factor 1.
        brushIndexSeekBar.setProgress(brushIndexSeekBar.getMax() / 2);
        // Progress 0 means fully opaque, since the transparency bar maps progress to max minus
        // progress; LayerAlphaListener ignores changes not made by the user, so this reset leaves
        // the layer alone.
        alphaSeekBar.setProgress(0);
        setEditMode(true);
        layerButton.setVisibility(View.VISIBLE);
        updateButtons(true);
        // Step 1 ends when the first layer is added: the photo hint hides, the tutorial overlay
        // shows, the photo button locks and step 2 is stored.
        if (preferences.getInt("tut", 0) == 1) {
            photoHint.setVisibility(View.GONE);
            tutorialView.setVisibility(View.VISIBLE);
            photoButton.setEnabled(false);
            preferences.edit().putInt("tut", 2).commit();
        }
    }

    /** The level bar's rule: level / (max / 2) scales the colours, so the middle keeps the picture. */
    Bitmap adjustBitmap(Bitmap source, int level) {
        int width = source.getWidth(), height = source.getHeight();
        // One int per pixel, so a 1000x1000 picture needs 4,000,000 bytes here on top of the new
        // bitmap.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Uses integer division for the midpoint: with max 200, level 100 gives 1.0 and level 150
        // gives 1.5; an odd max such as 201 still divides by 100.
        float factor = level / (float) (brushIndexSeekBar.getMax() / 2);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Each colour channel is scaled, truncated and capped at 255 (red 200 at factor 1.5
            // becomes 255), and alpha is copied unchanged.
            pixels[i] = Color.argb(Color.alpha(c), Math.min(255, (int) (Color.red(c) * factor)),
                    Math.min(255, (int) (Color.green(c) * factor)), Math.min(255, (int) (Color.blue(c) * factor)));
        }
        // The result is always a new ARGB_8888 bitmap, and the source is not modified.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** A picture (preset, download) becomes the background, as a shared image does. */
    void setBackgroundBitmap(Bitmap bitmap) {
        // Resized to the editor's area first, so that the container is sized to the displayed
        // picture.
        importedBitmap = resizeBitmap(bitmap);
        backgroundImage.setImageBitmap(importedBitmap);
        resizeImageView(importedBitmap.getWidth(), importedBitmap.getHeight());
        imageContainer.setBackgroundColor(Color.TRANSPARENT);
        prepareEditor();
    }

    /** Loads a preset background through the resource decoder. */
    void selectBackground(String name) {
        // data is null when the resource cannot be read, and decodeByteArray returns null for
        // bytes it cannot decode; both cases show the import message.
        byte[] data = JniUtils.decryptResourceJNI(this, name);
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.check_import), Toast.LENGTH_SHORT).show();
            return;
        }
        setBackgroundBitmap(bitmap);
    }

    /** Option 8 is the online picture browser; its picture comes back under "ImagePath". */
    void selectOption(int option) {
        // Any other option is ignored here.
        if (option == 8) {
            Intent intent = new Intent(this, CategoriesActivity.class);
            intent.putExtra("packageName", getPackageName());
            startActivityForResult(intent, REQUEST_BROWSER);
        }
    }

    /** Section 7 is the brush panel of the second tab. */
    void showSection(int section) {
        // Any other section is ignored here.
        if (section == 7) {
            mainPanel.setVisibility(View.GONE);
            tabPanel.setVisibility(View.VISIBLE);
        }
    }

    /** Finishes a new background picture: it replaces the colour and closes the background panel. */
    void prepareEditor() {
        // Runs after importedBitmap has been set, by setBackgroundBitmap or after an import, so
        // the background becomes whatever was imported last.
        backgroundBitmap = importedBitmap;
        // Made transparent so that the picture shows instead of the colour background.
        canvasLayout.setBackgroundColor(Color.TRANSPARENT);
        backgroundLayout.setVisibility(View.GONE);
        backgroundHidden = true;
        // Resets the button icon along with the closed panel state.
        backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.backs, 0, 0);
        // Step 0 ends when a background is set: the photo hint replaces the background hint, the
        // background button locks, the photo button unlocks and step 1 is stored.
        if (preferences.getInt("tut", 0) == 0) {
            backgroundHint.setVisibility(View.GONE);
            photoHint.setVisibility(View.VISIBLE);
            backgroundButton.setEnabled(false);
            photoButton.setEnabled(true);
            preferences.edit().putInt("tut", 1).commit();
        }
    }

    /** Fits a picture inside the editor's area. */
    Bitmap resizeBitmap(Bitmap bitmap) {
        // Before the first layout, viewWidth and viewHeight are 0, so the screen size bounds the
        // picture instead.
        int width = viewWidth > 0 ? (int) viewWidth : screenWidth;
        int height = viewHeight > 0 ? (int) viewHeight : screenHeight;
        return ImageUtils.resizeBitmap(this, bitmap, width, height);
    }

    /** Sizes the canvas (background, layers and brush cursor) and centres it in the area. */
    void resizeImageView(int width, int height) {
        // Each call replaces the container's layout params with an exact pixel size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainer.setLayoutParams(params);
    }

    /** Fits the blend inside the screen for PhotoEditor. */
    Bitmap prepareBitmap(Bitmap bitmap) {
        // Bounded by the whole screen rather than the editor's area.
        return ImageUtils.resizeBitmap(this, bitmap, screenWidth, screenHeight);
    }

    void setEditMode(boolean editing) {
        // INVISIBLE keeps the edit controls' space in the layout, while GONE frees the cancel
        // button's space.
        editControls.setVisibility(editing ? View.VISIBLE : View.INVISIBLE);
        cancelButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        // The null check matters because setTouchEnabled uses selectedBrushView without one.
        if (!editing && selectedBrushView != null) {
            setTouchEnabled(false);
        }
    }

    /** Shows or hides the undo/redo panel. */
    void setPanelVisible(Boolean visible) {
        undoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // The button states are refreshed each time the panel opens, so they match the
            // selected layer's current history.
            updateUndoRedoButtons();
        }
    }

    /** Erase mode of the selected layer. */
    void setTouchEnabled(boolean enabled) {
        // The caller has to ensure a layer is selected.
        selectedBrushView.setTouchEnabled(enabled);
        // The touch button's selected state shows whether erase mode is on.
        touchButton.setSelected(enabled);
    }

    /**
     * false disables undo and redo regardless of history; true reads both from the selected layer.
     */
    void updateButtons(boolean enabled) {
        if (enabled) {
            updateUndoRedoButtons();
        } else {
            undoButton.setEnabled(false);
            redoButton.setEnabled(false);
        }
    }

    /**
     * Static so that listeners without an activity reference can refresh the buttons; with no
     * layer selected, both stay disabled.
     */
    static void updateUndoRedoButtons() {
        undoButton.setEnabled(selectedBrushView != null && selectedBrushView.canUndo());
        redoButton.setEnabled(selectedBrushView != null && selectedBrushView.canRedo());
    }

    void showMessage(boolean finishAfter, String message) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_message);
        ((TextView) dialog.findViewById(R.id.msg)).setText(message);
        // finishAfter is passed on to the OK button's DialogDismissListener.
        dialog.findViewById(R.id.yes).setOnClickListener(new DialogDismissListener(this, dialog, finishAfter));
        dialog.findViewById(R.id.no).setVisibility(View.GONE);
        // Only the OK button shows, and back presses and outside taps do not close the dialog, so
        // that button is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Leaving asks first, since the blend is not saved. */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_alert);
        ((TextView) dialog.findViewById(R.id.header_text)).setText(getString(R.string.leave_editor));
        ((TextView) dialog.findViewById(R.id.msg)).setText(getString(R.string.leave_editor_msg));
        // Yes uses the same listener as showMessage, with true passed.
        dialog.findViewById(R.id.yes).setOnClickListener(new DialogDismissListener(this, dialog, true));
        // No cancels the dialog and stays in the editor.
        dialog.findViewById(R.id.no).setOnClickListener(new LeaveCancelClickListener(this, dialog));
        dialog.show();
    }

    void notifyMediaScannerService(File file) {
        // Asks the media scanner to index the file so that other apps can list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    boolean isActivityRunning(Class<?> activityClass) {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(ACTIVITY_SERVICE);
        // Walks the running tasks and compares each base activity's class name, ignoring case,
        // with the given class's canonical name; on newer platforms getRunningTasks is limited to
        // the caller's own tasks.
        for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(Integer.MAX_VALUE)) {
            if (task.baseActivity != null && activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }
        return false;
    }

    /** The file path behind a picked picture, or null when the provider does not give one. */
    static String getPathFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // A file: uri already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other uri asks its provider for the DATA column; a missing cursor or an empty result
        // gives null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The transparency bar: progress is max minus the layer's alpha, as ImageTouchListener sets it. */
    class LayerAlphaListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags change the layer. For example, max 255 with progress 55 gives alpha
            // 200.
            if (fromUser && selectedBrushView != null) {
                selectedBrushView.setImageAlpha(seekBar.getMax() - progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Downloads a picture: as the background (a remix) or, through the crop screen, as a layer
     * (the online picture browser).
     */
    class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * asBackground chooses setBackgroundBitmap over saving the picture and sending it to the
         * crop screen.
         */
        final boolean asBackground;
        final boolean showProgress;
        ProgressDialog progressDialog;

        ImageDownloadTask(boolean asBackground, boolean showProgress) {
            this.asBackground = asBackground;
            this.showProgress = showProgress;
        }

        @Override
        protected void onPreExecute() {
            if (showProgress) {
                // An indeterminate dialog that stays up until onPostExecute.
                progressDialog = ProgressDialog.show(MainActivity.this, "", getString(R.string.plzwait), true);
            }
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            try {
                // Connection errors throw, and a body that is not an image decodes to null; both
                // reach onPostExecute as null.
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                InputStream in = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Dismissed on every outcome, before any message or crop screen appears.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (bitmap == null) {
                showMessage(false, getString(R.string.check_import));
            } else if (asBackground) {
                setBackgroundBitmap(bitmap);
            } else {
                // Saved as a PNG file because startCrop gives CropActivity1 a path, not a bitmap.
                String path = Environment.getExternalStorageDirectory() + "/MUS.png";
                try (FileOutputStream out = new FileOutputStream(path)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    startCrop(path);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed write shows the same import message as a failed download.
                    showMessage(false, getString(R.string.check_import));
                }
            }
        }
    }
}
