/*
 * Click handler that decodes the o23 overlay resource, blends it over the activity's original
 * bitmap at the current alpha, shows the result and reveals the alpha seek bar.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay23ClickListener implements View.OnClickListener {
    final OverlaysActivity activity;

    Overlay23ClickListener(OverlaysActivity overlaysActivity) {
        this.activity = overlaysActivity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.o23);
        // The blend source is originalBitmap, not the previous backupBitmap.
        activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap, activity.overlayBitmap, activity.alpha);
        activity.imageView.setImageBitmap(activity.backupBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
