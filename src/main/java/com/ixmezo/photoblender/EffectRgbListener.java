package com.ixmezo.photoblender;

import android.view.View;

/**
 * Switches to the RGB filter, then redraws the preview so it reflects the change.
 */
class EffectRgbListener implements View.OnClickListener {
    final com.ixmezo.photoblender.EffectsActivity activity;

    EffectRgbListener(EffectsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.RGB));
        activity.gpuImageView.requestRender();
    }
}
