/*
 * On click, decodes overlay resource o26, blends it over the activity's original bitmap at the
 * current alpha, shows the blend and reveals the alpha seek bar.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay26ClickListener implements View.OnClickListener{
    final OverlaysActivity activity;

    Overlay26ClickListener(OverlaysActivity activity){

        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.o26);
        // The blend goes into backupBitmap; originalBitmap is not reassigned here.
        activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap, activity.overlayBitmap, activity.alpha);
        activity.imageView.setImageBitmap(activity.backupBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
