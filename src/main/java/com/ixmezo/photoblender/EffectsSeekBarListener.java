/*
 * Feeds seek bar progress into the effects screen's current filter adjuster and redraws the GPU
 * image view.
 */
package com.ixmezo.photoblender;

import android.widget.SeekBar;

class EffectsSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final EffectsActivity activity;

    EffectsSeekBarListener(EffectsActivity effectsActivity) {
        this.activity = effectsActivity;
    }

    @Override
    public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
        // With no adjuster set, the progress is ignored, but a render is still requested.
        if (activity.filterAdjuster != null) {
            activity.filterAdjuster.adjust(progress);
        }
        activity.gpuImageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
    }
}
