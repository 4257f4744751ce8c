/*
 * Applies one fixed overlay drawable: it blends it over the original at the current alpha, shows
 * the result and reveals the alpha slider.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay7ClickListener implements View.OnClickListener
{

    final OverlaysActivity activity;

    Overlay7ClickListener(OverlaysActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.o7);
        // The blend starts from originalBitmap, which this click leaves unchanged; the result is
        // kept as backupBitmap.
        activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap, activity.overlayBitmap, activity.alpha);
        activity.imageView.setImageBitmap(activity.backupBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}
