/*
 * Applies a Gaussian blur filter from FilterFactory to the effects screen's GPU image view.
 */
package com.ixmezo.photoblender;

import android.view.View;

class EffectsBlurClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    EffectsBlurClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.applyFilter(FilterFactory.createFilter(this.activity, FilterFactory.EffectType.GAUSSIAN_BLUR));
        // Asks the view to redraw so the new filter shows.
        this.activity.gpuImageView.requestRender();
    }
}
