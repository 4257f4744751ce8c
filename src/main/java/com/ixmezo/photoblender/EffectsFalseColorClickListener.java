/*
 * Each click builds a false-color filter from FilterFactory and applies it to the effects preview.
 * It then asks the GPU image view to redraw so the change appears.
 */
package com.ixmezo.photoblender;

import android.view.View;

class EffectsFalseColorClickListener implements View.OnClickListener {
    final EffectsActivity activity;

    EffectsFalseColorClickListener(EffectsActivity effectsactivity) {
        activity = effectsactivity;
    }

    public void onClick(View view)
    {
        activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.FALSE_COLOR));
        activity.gpuImageView.requestRender();
    }
}
