package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

/**
 * Decodes overlay o22 and blends it over the original at the current alpha. It then shows the
 * result and reveals the alpha bar (0 is View.VISIBLE) for adjustment.
 */
class Overlay22ClickListener implements View.OnClickListener {
    final OverlaysActivity overlaysActivity;

    Overlay22ClickListener(OverlaysActivity overlaysActivity) {
        this.overlaysActivity = overlaysActivity;
    }

    @Override
    public void onClick(View view) {
        OverlaysActivity overlaysActivity2 = this.overlaysActivity;
        overlaysActivity2.overlayBitmap = BitmapFactory.decodeResource(overlaysActivity2.getResources(), R.drawable.o22);
        OverlaysActivity overlaysActivity3 = this.overlaysActivity;
        // Blending always starts from originalBitmap, so repeated clicks replace the overlay
        // instead of stacking it.
        overlaysActivity3.backupBitmap = overlaysActivity3.blendWithAlpha(overlaysActivity3.originalBitmap, overlaysActivity3.overlayBitmap, overlaysActivity3.alpha);
        OverlaysActivity overlaysActivity4 = this.overlaysActivity;
        overlaysActivity4.imageView.setImageBitmap(overlaysActivity4.backupBitmap);
        this.overlaysActivity.alphaSeekBar.setVisibility(0);
    }
}
