/*
 * Click handler that picks overlay drawable o1, blends it over the activity's original bitmap at
 * the current alpha, shows the result and reveals the alpha seek bar.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay1ClickListener implements View.OnClickListener {
    final com.ixmezo.photoblender.OverlaysActivity activity;

    Overlay1ClickListener(OverlaysActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.overlayBitmap=BitmapFactory.decodeResource(activity.getResources(), R.drawable.o1);
        // Each overlay choice is blended onto originalBitmap rather than onto the last shown
        // result; the blend is kept in backupBitmap.
        activity.backupBitmap=activity.blendWithAlpha(activity.originalBitmap,activity.overlayBitmap,activity.alpha);
        activity.imageView.setImageBitmap(activity.backupBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
