/*
 * Each click builds a color-balance filter from FilterFactory and applies it to the effects
 * preview. It then asks the GPU image view to redraw so the change appears.
 */
package com.ixmezo.photoblender;

import android.view.View;

class EffectsColorBalanceClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    EffectsColorBalanceClickListener(EffectsActivity effectsactivity) {
        activity = effectsactivity;
    }

    public void onClick(View view)
    {
        activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.COLOR_BALANCE));
        activity.gpuImageView.requestRender();
    }
}
