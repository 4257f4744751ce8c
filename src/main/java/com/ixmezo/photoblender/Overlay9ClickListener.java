/*
 * Makes drawable o9 the current overlay: decodes it, blends it onto the activity's original bitmap
 * at the current alpha into backupBitmap, shows that result, and reveals the alpha seek bar.
 * originalBitmap is not changed, so later blends start from the same base.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay9ClickListener implements View.OnClickListener {
    final private OverlaysActivity activity;

    Overlay9ClickListener(OverlaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.o9);
        activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap, activity.overlayBitmap, activity.alpha);
        activity.imageView.setImageBitmap(activity.backupBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
