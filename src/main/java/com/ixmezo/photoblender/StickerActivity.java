/*
 * Runs the sticker screen over the shared PhotoEditor.sourceBitmap, and closes at once with a
 * toast when there is none. The canvas is sized to the bitmap, and a horizontal ThumbnailAdapter
 * lists stickerNames; its StickerAddListener leads to addSticker, which decodes the named asset
 * into a StickerView, adds it to stickerLayout and selects it. Each selection, whether from
 * addSticker or from a sticker's own callback, goes through onStickerSelected, which moves the
 * border and loads that sticker's alpha into the seek bar. Alpha, removal, touch, save and close
 * are each handled by a listener that receives this activity and works on its fields.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.demo.view.StickerView;

import th.com.blenderapril.R;

/**
 * Puts picture stickers over PhotoEditor.sourceBitmap. The stickers sit in stickerLayout in the
 * order they were added; selectedIndex is the index of the last one (-1 when there is none).
 */
public class StickerActivity extends Activity implements StickerView.OnStickerSelectListener {

    /** The stickers offered, each the name of one asset read through JniUtils. */
    private final String[] stickerNames = {"sticker1", "sticker2", "sticker3", "sticker4",
            "sticker5", "sticker6", "sticker7", "sticker8"};

    int selectedIndex = -1;
    Bitmap bitmap;
    ViewGroup stickerLayout;
    View canvasLayout;
    View removeButton;
    View seekBarContainer;
    /**
     * Set by onStickerSelected to the sticker selected most recently.
     */
    View selectedView;
    SeekBar alphaSeekBar;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker);

        canvasLayout = findViewById(R.id.rel);
        stickerLayout = (ViewGroup) findViewById(R.id.sticker_rel);
        imageView = (ImageView) findViewById(R.id.image);
        removeButton = findViewById(R.id.remove);
        seekBarContainer = findViewById(R.id.seek_rel);
        alphaSeekBar = (SeekBar) findViewById(R.id.seek);

        bitmap = PhotoEditor.sourceBitmap;
        // Checked before any layout work, because the sizing below needs the bitmap. finish and
        // return leave the views unwired.
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_import),
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
        // One layout pixel per picture pixel, so the saved canvas has the picture's size.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) canvasLayout.getLayoutParams();
        lp.width = bitmap.getWidth();
        lp.height = bitmap.getHeight();
        canvasLayout.setLayoutParams(lp);

        RecyclerView recycler = (RecyclerView) findViewById(R.id.sticker_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        // A thumbnail click hands its position and the name at that index in stickerNames to
        // StickerAddListener.
        ThumbnailAdapter adapter = new ThumbnailAdapter(this, stickerNames, false);
        adapter.setListener(new StickerAddListener(this));
        recycler.setAdapter(adapter);

        // The range 0 to 255 is a full 8-bit alpha. onStickerSelected loads each sticker's
        // getAlphaProg into this bar.
        alphaSeekBar.setMax(255);
        alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
        imageView.setOnTouchListener(new StickerTouchListener(this));
        removeButton.setOnClickListener(new StickerRemoveClickListener(this));
        findViewById(R.id.done).setOnClickListener(new StickerSaveListener(this));
        findViewById(R.id.back).setOnClickListener(new StickerCloseListener(this));
    }

    /**
     * Adds the named sticker in the middle of the picture, a third of its shorter side wide, and
     * selects it.
     */
    void addSticker(String name) {
        byte[] bytes = JniUtils.decryptResourceJNI(this, name);
        Bitmap stickerBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        StickerView sticker = new StickerView(this, stickerBitmap);
        sticker.setOnStickerSelectListener(this);
        // A third of the shorter side, and at least 1. For example, a 1200×900 picture gives side
        // 300, and a picture under 3 px on a side still gives 1.
        int side = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 3);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(side, side);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerLayout.addView(sticker, lp);
        // The remove button appears once a sticker exists.
        removeButton.setVisibility(View.VISIBLE);
        // Selects the new sticker the same way its own callback would, so the border and the alpha
        // bar follow it.
        onStickerSelected(sticker);
    }

    @Override
    public void onStickerSelected(StickerView sticker) {
        // Clears every border first, so that only the selected sticker shows one.
        clearStickerBorders();
        sticker.setBorderVisibility(true);
        selectedView = sticker;
        // Loads this sticker's alpha so the bar shows its value. setProgress also calls the bar's
        // listener, with fromUser false.
        alphaSeekBar.setProgress(sticker.getAlphaProg());
        seekBarContainer.setVisibility(View.VISIBLE);
    }

    void clearStickerBorders() {
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            View child = stickerLayout.getChildAt(i);
            // Only StickerView children have their borders cleared; other children are skipped.
            if (child instanceof StickerView) {
                ((StickerView) child).setBorderVisibility(false);
            }
        }
    }
}
