/*
 * Switches the effects screen to FilterFactory's dilation filter when clicked.
 */
package com.ixmezo.photoblender;

import android.view.View;

class EffectsDilationClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    EffectsDilationClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.applyFilter(FilterFactory.createFilter(this.activity, FilterFactory.EffectType.DILATION));
        // Requests a fresh render of the GPU view with the filter just set.
        this.activity.gpuImageView.requestRender();
    }
}
