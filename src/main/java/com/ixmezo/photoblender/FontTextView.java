/*
 * Makes a TextView that always draws its text in the Amaranth font from the app's assets.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Each of the three constructors runs the superclass constructor first and then loads the typeface
 * from assets anew, so every instance, whether built in code or inflated from XML, gets the same
 * font.
 */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
        this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "AMARANTH-REGULAR.TTF"));
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "AMARANTH-REGULAR.TTF"));
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "AMARANTH-REGULAR.TTF"));
    }

}
