/*
 * Decodes overlay o12 on each click and blends it over originalBitmap at the activity's current
 * alpha, keeping the result in backupBitmap for display.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay12ClickListener implements View.OnClickListener {
    final OverlaysActivity activity;

    Overlay12ClickListener(OverlaysActivity overlaysActivity) {
        this.activity = overlaysActivity;
    }

    @Override
    public void onClick(View view) {

        activity.overlayBitmap = BitmapFactory.
                decodeResource(activity.getResources(), R.drawable.o12);

        // Starting from originalBitmap, not the last result, means overlays replace one another
        // instead of stacking.
        activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap,
                activity.overlayBitmap, activity.alpha);
        activity.imageView.setImageBitmap(activity.backupBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
