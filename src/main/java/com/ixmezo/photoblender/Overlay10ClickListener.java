/*
 * Click handler for one overlay choice: it decodes the o10 drawable, blends it over the original
 * bitmap at the current alpha, shows the result and reveals the alpha seek bar.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay10ClickListener implements View.OnClickListener{
    final OverlaysActivity activity;

    Overlay10ClickListener(OverlaysActivity overlaysActivity) {
        this.activity = overlaysActivity;
    }

    @Override
    public void onClick(View view) {
        activity.overlayBitmap = BitmapFactory.
                decodeResource(activity.getResources(), R.drawable.o10);

        // The blend result goes into backupBitmap, while originalBitmap stays the base for every
        // blend.
        activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap,
                activity.overlayBitmap, activity.alpha);
        activity.imageView.setImageBitmap(activity.backupBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
