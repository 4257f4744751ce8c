/*
 * Applies overlay o20 when tapped. It always blends onto originalBitmap at the current alpha, so
 * choosing another overlay replaces the previous one instead of stacking. The result goes to
 * backupBitmap and is shown, and the alpha seek bar appears for adjusting strength.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay20ClickListener implements android.view.View.OnClickListener {
    /**
     * instance of the parent activity to access the views and UI elements
     */
    final OverlaysActivity activity;

    Overlay20ClickListener(OverlaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.o20);
        activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap, activity.overlayBitmap, activity.alpha);
        activity.imageView.setImageBitmap(activity.backupBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
