/*
 * Click handler that builds a hue filter via FilterFactory, applies it to the effects screen and
 * requests a redraw so the change shows at once.
 */
package com.ixmezo.photoblender;

import android.view.View;

class HueFilterClickListener implements View.OnClickListener {

    final EffectsActivity activity;

    HueFilterClickListener(EffectsActivity effectsActivity) {
        this.activity = effectsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.applyFilter(FilterFactory.createFilter(
                activity, FilterFactory.EffectType.HUE));
        activity.gpuImageView.requestRender();
    }
}
