/*
 * Text view whose three constructors, for code and for XML inflation, each set the PICOWA__.ttf
 * font from the app's assets after the superclass setup. Each construction builds a new Typeface
 * from the asset file.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class HeaderTextView extends TextView {

    public HeaderTextView(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(),"PICOWA__.ttf"));
    }

    public HeaderTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(),"PICOWA__.ttf"));
    }

    public HeaderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(),"PICOWA__.ttf"));
    }
}
