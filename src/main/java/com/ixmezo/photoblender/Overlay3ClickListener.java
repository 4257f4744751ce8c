/*
 * Applies overlay o3 on click: decodes that drawable, blends it over the activity's original
 * bitmap at the current alpha, shows the result and reveals the alpha seek bar.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay3ClickListener implements View.OnClickListener {
    final OverlaysActivity activity;

    Overlay3ClickListener(OverlaysActivity overlaysActivity) {
        activity = overlaysActivity;
    }

    public void onClick(View view) {
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.o3);
        // The blend starts from originalBitmap, not from the previous result in backupBitmap.
        activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap, activity.overlayBitmap, activity.alpha);
        activity.imageView.setImageBitmap(activity.backupBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
