/*
 * On click, opens the text editor for a new, empty text item. It passes a bundle of starting
 * position, size and styling, and starts the editor for a result.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.msl.textmodule.TextActivity;

class OpenTextEditorClickListener implements android.view.View.OnClickListener {
    final private TextActivity1 activity;


    OpenTextEditorClickListener(TextActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent _intent = new Intent(activity, TextActivity.class);
        Bundle bundle = new Bundle();

        // X and Y center a 200 dp square on the bitmap. Example: a 1080-wide bitmap at density 2
        // gives 540 - 200 = 340.
        bundle.putInt("X", activity.bitmap.getWidth() / 2 - ImageUtils.dpToPx(activity, 100));
        bundle.putInt("Y", activity.bitmap.getHeight() / 2 - ImageUtils.dpToPx(activity, 100));
        bundle.putInt("wi", ImageUtils.dpToPx(activity, 200));
        bundle.putInt("he", ImageUtils.dpToPx(activity, 200));
        bundle.putString("text", "");
        bundle.putString("fontName", "");
        bundle.putInt("tColor", Color.WHITE);
        bundle.putInt("tAlpha", 100);
        bundle.putInt("shadowColor", Color.BLACK);
        bundle.putInt("shadowProg", 5);
        bundle.putString("bgDrawable", "0");
        bundle.putInt("bgColor", Color.BLACK);
        bundle.putInt("bgAlpha", 125);
        bundle.putFloat("rotation", 0);
        _intent.putExtras(bundle);
        // The editor's result comes back to the activity's onActivityResult with request code
        // 9082.
        activity.startActivityForResult(_intent, 9082);
    }
}
