/*
 * On click, applies a monochrome filter from FilterFactory to the activity, then asks its
 * gpuImageView to render again so the change appears.
 */
package com.ixmezo.photoblender;

import android.view.View;

class MonochromeClickListener implements android.view.View.OnClickListener {
    final private EffectsActivity activity;

    MonochromeClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.MONOCHROME));
        activity.gpuImageView.requestRender();
    }
}
