/*
 * Shows PhotoEditor.sourceBitmap at its pixel size and lets the user place text stickers over it.
 * New text and edits both go through TextActivity under request code 9082. onEdit sends the top
 * sticker's TextInfo as bundle extras, and onActivityResult rebuilds a TextInfo from the returned
 * extras, then either updates that sticker or adds a new one. The editing flag records which of
 * the two is pending between those calls. Borders are hidden on all stickers before a new one is
 * added and whenever a sticker is touched.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import th.com.blenderapril.R;
import com.msl.textmodule.TextActivity;
import com.msl.textmodule.TextInfo;
import com.msl.textmodule.TextStickerView;

public class TextActivity1 extends Activity implements TextStickerView.TextTouchListener {
    /**
     * Static, so it outlives this activity; onBackPressed resets it together with textColor.
     */
    static String textValue = "";
    RelativeLayout headerLayout, contentLayout, footerLayout;
    RelativeLayout stickerLayout;
    static ImageView textImage;

    Animation bottomUpAnim, bottomDownAnim;
    ImageView imageView;
    Button doneButton, textButton;
    Bitmap bitmap;
    TextView headerText;
    static int textColor = Color.BLACK;
    /**
     * True between onEdit and its result, so the result replaces the last sticker instead of
     * adding one.
     */
    boolean editing = false;

    @Override
    public void onEdit() {
        editing = true;
        // The last child of stickerLayout is the one edited; it must be a TextStickerView, and
        // since stickers are added at the end it is the most recently added.
        final TextStickerView textStickerView = (TextStickerView) stickerLayout.getChildAt(stickerLayout.getChildCount() - 1);
        final TextInfo textInfo = textStickerView.getTextInfo();
        Intent intent = new Intent(this, TextActivity.class);
        Bundle bundle = new Bundle();
        // Positions are truncated to whole pixels for the bundle.
        bundle.putInt("X", (int) textInfo.getXPos());
        bundle.putInt("Y", (int) textInfo.getYPos());
        bundle.putInt("wi", textInfo.getWidth());
        bundle.putInt("he", textInfo.getHeight());
        bundle.putString("text", textInfo.getText());
        bundle.putString("fontName", textInfo.getFontName());
        bundle.putInt("tColor", textInfo.getTextColor());
        bundle.putInt("tAlpha", textInfo.getTextAlpha());
        bundle.putInt("shadowColor", textInfo.getShadowColor());
        bundle.putInt("shadowProg", textInfo.getShadowProg());
        bundle.putString("bgDrawable", textInfo.getBgDrawable());
        bundle.putInt("bgColor", textInfo.getBgColor());
        bundle.putInt("bgAlpha", textInfo.getBgAlpha());
        bundle.putFloat("rotation", textInfo.getRotation());
        intent.putExtras(bundle);
        // The same request code is matched in onActivityResult.
        startActivityForResult(intent, 9082);
    }

    /**
     * Hides the border on every TextStickerView child; other children are skipped.
     */
    public void clearBorders() {
        int children = stickerLayout.getChildCount();
        for (int i = 0; i < children; i++) {
            View childView = stickerLayout.getChildAt(i);
            if (childView instanceof TextStickerView) {
                TextStickerView sticker = (TextStickerView) childView;
                sticker.setBorderVisibility(false);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
// See which child activity is calling us back.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9082) {
                Bundle bundle = data.getExtras();
                TextInfo textInfo = new TextInfo();
                // Keys must match those written in onEdit. Missing keys fall back to these
                // defaults, e.g. a 200dp square.
                textInfo.setXPos(bundle.getInt("X", 0));
                textInfo.setYPos(bundle.getInt("Y", 0));
                textInfo.setWidth(bundle.getInt("wi", ImageUtils.dpToPx(this, 200)));
                textInfo.setHeight(bundle.getInt("he", ImageUtils.dpToPx(this, 200)));
                textInfo.setText(bundle.getString("text", ""));
                textInfo.setFontName(bundle.getString("fontName", ""));
                textInfo.setTextColor(bundle.getInt("tColor", Color.parseColor("#4149b6")));
                textInfo.setTextAlpha(bundle.getInt("tAlpha", 100));
                textInfo.setShadowColor(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                textInfo.setShadowProg(bundle.getInt("shadowProg", 5));
                textInfo.setBgColor(bundle.getInt("bgColor", 0));
                textInfo.setBgDrawable(bundle.getString("bgDrawable", "0"));
                textInfo.setBgAlpha(bundle.getInt("bgAlpha", 255));
                textInfo.setRotation(bundle.getFloat("rotation", 0));
                // In edit mode the new info replaces the last sticker's, and the flag is cleared
                // so the next result adds a sticker.
                if (editing) {
                    TextStickerView lastEditableSticker = (TextStickerView) stickerLayout.getChildAt(stickerLayout.getChildCount() - 1);
                    lastEditableSticker.setTextInfo(textInfo);
                    editing = false;
                } else {
                    // Existing borders are hidden, then the new sticker is added on top with this
                    // activity as its touch listener, so its edit and touch events come back here.
                    clearBorders();
                    final TextStickerView textStickerView = new TextStickerView(this);
                    stickerLayout.addView(textStickerView);
                    textStickerView.setTextInfo(textInfo);
                    textStickerView.setTextTouchListener(this);

                }
            }
        } else {
            // A cancelled request ends edit mode, so a later result adds a new sticker rather than
            // replacing one.
            if (requestCode == 9082)
                editing = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the shared text state so the next visit starts with empty text and black.
        textValue = "";
        textColor = Color.BLACK;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text1);

        headerLayout = (RelativeLayout) findViewById(th.com.blenderapril.R.id.header);
        contentLayout = (RelativeLayout) findViewById(th.com.blenderapril.R.id.rel);
        footerLayout = (RelativeLayout) findViewById(th.com.blenderapril.R.id.footer);
        stickerLayout = (RelativeLayout) findViewById(th.com.blenderapril.R.id.txt_stkr_rel);

        // The footer is hidden here, then shown again below and slid up with the bottom_up
        // animation.
        footerLayout.setVisibility(View.INVISIBLE);

        imageView = (ImageView) findViewById(th.com.blenderapril.R.id.image);
        textImage = (ImageView) findViewById(th.com.blenderapril.R.id.text_image);
        doneButton = (Button) findViewById(th.com.blenderapril.R.id.done);
        textButton = (Button) findViewById(th.com.blenderapril.R.id.text_button);
        headerText = (TextView) findViewById(th.com.blenderapril.R.id.headertext);

        bottomUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), th.com.blenderapril.R.anim.bottom_up);
        bottomDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), th.com.blenderapril.R.anim.bottom_down);
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(bottomUpAnim);

        try {
            // The image comes from PhotoEditor's static field; a null value goes to the catch,
            // which shows a toast and finishes.
            bitmap = PhotoEditor.sourceBitmap;
            if (bitmap == null) {
                throw new NullPointerException("Bitmap is Null");
            }

            getIntent().getIntExtra("forcal", 102);

            imageView.setImageBitmap(bitmap);
            // The content area is sized to the bitmap's pixels; e.g. a 1080 x 1350 bitmap gives a
            // 1080 x 1350 px layout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.width = bitmap.getWidth();
            lp.height = bitmap.getHeight();
            contentLayout.setLayoutParams(lp);


        } catch (Exception | Error e) {
            e.printStackTrace();
            Toast
                    .makeText(
                            getApplicationContext(),
                            getResources().getString(th.com.blenderapril.R.string.check_import).toString(),
                            Toast.LENGTH_SHORT).show();
            finish();

        }
        // These listeners are attached even after the catch calls finish, since finish does not
        // end onCreate.
        textImage.setOnTouchListener(new TransformTouchListener());
        imageView.setOnTouchListener(new CanvasTouchListener(this));
        textButton.setOnClickListener(new OpenTextEditorClickListener(this));
        doneButton.setOnClickListener(new SaveTextClickListener(this));
        findViewById(th.com.blenderapril.R.id.back).setOnClickListener(new BackButtonListener(this));
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Selection, delete and touch-up events need no handling here.
     */
    @Override
    public void onViewSelected(View newSelection, String textInfo) {

    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onTouchDown(View view) {
        // Touching any sticker hides every border first.
        clearBorders();
    }

    @Override
    public void onTouchUp(View view) {

    }

}
