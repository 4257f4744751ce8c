/*
 * Click handler that applies the FilterFactory filter of type LEVELS_FILTER_MIN to the effects
 * screen and requests a redraw.
 */
package com.ixmezo.photoblender;

import android.view.View;

class LevelsFilterClickListener implements View.OnClickListener{

    final EffectsActivity activity;

    LevelsFilterClickListener(EffectsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.LEVELS_FILTER_MIN));
        activity.gpuImageView.requestRender();
    }

}
