/*
 * Swaps in the Kuwahara filter built by FilterFactory for the effects activity's image.
 */
package com.ixmezo.photoblender;

import android.view.View;

class EffectsKuwaharaClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    EffectsKuwaharaClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.applyFilter(FilterFactory.createFilter(this.activity, FilterFactory.EffectType.KUWAHARA));
        // Redraws the GPU view after the filter change.
        this.activity.gpuImageView.requestRender();
    }
}
