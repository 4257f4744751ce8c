/*
 * On click, decodes overlay drawable o30 and blends it over originalBitmap at the activity's
 * current alpha through blendWithAlpha. It shows the result, which is also kept in backupBitmap,
 * and reveals the alpha seek bar so the strength can be changed.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay30ClickListener implements View.OnClickListener {
    final OverlaysActivity activity;

    Overlay30ClickListener(OverlaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.o30);
        activity.backupBitmap = activity.blendWithAlpha(
                activity.originalBitmap,
                activity.overlayBitmap,
                activity.alpha);
        activity.imageView.setImageBitmap(activity.backupBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
