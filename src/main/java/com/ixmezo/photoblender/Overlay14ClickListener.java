/*
 * Applies overlay o14 on click: decodes it from resources, blends it with originalBitmap at the
 * current alpha into backupBitmap and shows that.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay14ClickListener implements View.OnClickListener {

    final OverlaysActivity activity;

    Overlay14ClickListener(OverlaysActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.o14);
        // Since originalBitmap is the base, picking another overlay swaps rather than stacks.
        activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap, activity.overlayBitmap, activity.alpha);
        activity.imageView.setImageBitmap(activity.backupBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
