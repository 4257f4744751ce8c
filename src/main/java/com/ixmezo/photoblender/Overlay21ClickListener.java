/*
 * Applies overlay o21 on a tap. It blends the drawable over the unmodified originalBitmap at the
 * current alpha, stores the result in backupBitmap, displays it and reveals the alpha seek bar.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay21ClickListener implements android.view.View.OnClickListener {
    final OverlaysActivity activity;

    Overlay21ClickListener(OverlaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.o21);
        activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap, activity.overlayBitmap, activity.alpha);
        activity.imageView.setImageBitmap(activity.backupBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
