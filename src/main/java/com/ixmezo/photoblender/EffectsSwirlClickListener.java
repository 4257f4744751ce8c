/*
 * Each click builds a swirl filter from FilterFactory and applies it to the effects preview. It
 * then asks the GPU image view to redraw so the change appears.
 */
package com.ixmezo.photoblender;

import android.view.View;

class EffectsSwirlClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    EffectsSwirlClickListener(EffectsActivity effectsactivity) {
        activity = effectsactivity;
    }

    public void onClick(View view)
    {
        activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.SWIRL));
        activity.gpuImageView.requestRender();
    }
}
