/*
 * Captures the text layout as the editor's new source image and closes the text screen. The shared
 * text value and color are reset, and borders are cleared before the drawing cache is enabled so
 * they stay out of the captured bitmap.
 */
package com.ixmezo.photoblender;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

    class SaveTextClickListener implements View.OnClickListener {
        final TextActivity1 activity;

        SaveTextClickListener(TextActivity1 activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            TextActivity1.textValue = "";
            TextActivity1.textColor = Color.BLACK;
            activity.clearBorders();
            activity.contentLayout.setDrawingCacheEnabled(true);
            PhotoEditor.sourceBitmap = Bitmap.createBitmap(activity.contentLayout.getDrawingCache());

            activity.contentLayout.setDrawingCacheEnabled(false);
            activity.finish();
        }
    }
