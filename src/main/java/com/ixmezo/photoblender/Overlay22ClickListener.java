package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

/**
 * Decodes overlay o22 and blends it over the original at the current alpha. It then shows the
 * result and reveals the alpha bar for adjustment.
 */
class Overlay22ClickListener implements View.OnClickListener {
    final OverlaysActivity overlaysActivity;

    Overlay22ClickListener(OverlaysActivity overlaysActivity) {
        this.overlaysActivity = overlaysActivity;
    }

    @Override
    public void onClick(View view) {
        overlaysActivity.overlayBitmap = BitmapFactory.decodeResource(overlaysActivity.getResources(), R.drawable.o22);
        // Blending always starts from originalBitmap, so repeated clicks replace the overlay
        // instead of stacking it.
        overlaysActivity.backupBitmap = overlaysActivity.blendWithAlpha(overlaysActivity.originalBitmap, overlaysActivity.overlayBitmap, overlaysActivity.alpha);
        overlaysActivity.imageView.setImageBitmap(overlaysActivity.backupBitmap);
        this.overlaysActivity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
