/*
 * Copies the intent's extras into its own bundle and fills the text field and the three seek bars
 * from it, with a default for each missing key. It builds one button per font and one swatch per
 * colour. A font tap stores fontName and restyles the input. A swatch tap stores its colour under
 * the key chosen by colorTarget, which onClick sets when a target button is tapped. Done writes
 * the text and the bar values into the same bundle and returns it whole, so keys the screen never
 * touches go back as they came in.
 */
package com.msl.textmodule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import th.com.blenderapril.R;

/**
 * Text editor: takes a text sticker's attributes in the intent's extras, lets the user type the
 * text and pick its font, colours and transparencies, and hands them all back with RESULT_OK.
 * Back hands back nothing (RESULT_CANCELED).
 */
public class TextActivity extends Activity implements View.OnClickListener {

    /** Asset fonts offered; "" is the system font. */
    static final String[] FONTS = {"", "AMARANTH-REGULAR.TTF", "PICOWA__.ttf", "kalinga.ttf"};
    /**
     * Swatch colours; each swatch also carries its colour as its tag for ColorClickListener.
     */
    static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA};

    /**
     * Working copy of the extras. The font and colour listeners write into it as the user picks,
     * and done adds the rest.
     */
    Bundle bundle;
    EditText textInput;
    SeekBar textAlphaBar, shadowBar, bgAlphaBar;
    Button textColorTarget, shadowColorTarget, bgColorTarget;
    /** Which colour the palette sets: the text, shadow or background target button. */
    View colorTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_text_editor);
        // Copied into a new Bundle so that changes stay local until done. With no extras it starts
        // empty, and every getter below falls back to its default.
        bundle = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();

        textInput = (EditText) findViewById(R.id.text_input);
        textAlphaBar = (SeekBar) findViewById(R.id.text_alpha);
        shadowBar = (SeekBar) findViewById(R.id.shadow_seek);
        bgAlphaBar = (SeekBar) findViewById(R.id.bg_alpha);
        textColorTarget = (Button) findViewById(R.id.text_color);
        shadowColorTarget = (Button) findViewById(R.id.shadow_color);
        bgColorTarget = (Button) findViewById(R.id.bg_color);

        textInput.setText(bundle.getString("text", ""));
        // Defaults for missing keys: text alpha 100 (a percentage), shadow 5, background alpha
        // 255.
        textAlphaBar.setProgress(bundle.getInt("tAlpha", 100));
        shadowBar.setProgress(bundle.getInt("shadowProg", 5));
        bgAlphaBar.setProgress(bundle.getInt("bgAlpha", 255));

        LinearLayout fontList = (LinearLayout) findViewById(R.id.font_list);
        for (int i = 0; i < FONTS.length; i++) {
            Button fontButton = new Button(this);
            fontButton.setText(R.string.font_sample);
            fontButton.setTypeface(TextStickerView.loadFont(this, FONTS[i]));
            // The font name travels as the tag, and "" gives the system font through loadFont.
            fontButton.setTag(FONTS[i]);
            fontButton.setOnClickListener(new FontClickListener());
            fontList.addView(fontButton);
        }
        LinearLayout colorList = (LinearLayout) findViewById(R.id.color_list);
        for (int i = 0; i < COLORS.length; i++) {
            Button swatch = new Button(this);
            swatch.setBackgroundColor(COLORS[i]);
            swatch.setTag(COLORS[i]);
            swatch.setOnClickListener(new ColorClickListener());
            // Width 0 with weight 1 shares the row equally, so each of the eight swatches gets an
            // eighth of it; the height is 96 px.
            colorList.addView(swatch, new LinearLayout.LayoutParams(0, 96, 1));
        }
        textColorTarget.setOnClickListener(this);
        shadowColorTarget.setOnClickListener(this);
        bgColorTarget.setOnClickListener(this);
        // Makes the text colour the first target, so a swatch tapped before any target button sets
        // the text colour.
        onClick(textColorTarget);
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Done, back and the three target buttons share this handler, and any other view that
        // reaches it is treated as a colour target.
        if (v.getId() == R.id.done) {
            bundle.putString("text", textInput.getText().toString());
            bundle.putInt("tAlpha", textAlphaBar.getProgress());
            bundle.putInt("shadowProg", shadowBar.getProgress());
            bundle.putInt("bgAlpha", bgAlphaBar.getProgress());
            // Returns the whole bundle: the incoming keys, plus fontName and the colour keys set
            // by the listeners.
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        } else if (v.getId() == R.id.back) {
            // No intent is attached, so none of the user's changes go back.
            setResult(RESULT_CANCELED);
            finish();
        } else {
            colorTarget = v;
            // Only the target button just tapped shows as selected.
            textColorTarget.setSelected(v == textColorTarget);
            shadowColorTarget.setSelected(v == shadowColorTarget);
            bgColorTarget.setSelected(v == bgColorTarget);
        }
    }

    class FontClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // fontName is written only when a font is tapped; otherwise the incoming value, or
            // none, goes back.
            bundle.putString("fontName", (String) v.getTag());
            textInput.setTypeface(TextStickerView.loadFont(TextActivity.this, (String) v.getTag()));
        }
    }

    class ColorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int color = (Integer) v.getTag();
            // Targets are compared by identity, and the text colour is the fallback, which also
            // covers a null colorTarget. Only the text colour is previewed in the input; the
            // shadow and background colours only go into the bundle.
            if (colorTarget == shadowColorTarget) {
                bundle.putInt("shadowColor", color);
            } else if (colorTarget == bgColorTarget) {
                bundle.putInt("bgColor", color);
            } else {
                bundle.putInt("tColor", color);
                textInput.setTextColor(color);
            }
        }
    }
}
