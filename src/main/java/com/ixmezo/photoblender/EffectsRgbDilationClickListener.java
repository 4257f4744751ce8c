/*
 * Sets the RGB dilation filter from FilterFactory on the effects activity when the button is
 * clicked.
 */
package com.ixmezo.photoblender;

import android.view.View;

class EffectsRgbDilationClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    EffectsRgbDilationClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.applyFilter(FilterFactory.createFilter(this.activity, FilterFactory.EffectType.RGB_DILATION));
        // Then requests a render so the GPU view updates.
        this.activity.gpuImageView.requestRender();
    }
}
