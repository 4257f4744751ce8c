/*
 * Saves the effects screen by capturing the rendered GPU image into PhotoEditor.sourceBitmap and
 * then closing; if the capture is interrupted, the screen stays open.
 */
package com.ixmezo.photoblender;

import android.view.View;

class SaveEffectsClickListener implements View.OnClickListener {

    final EffectsActivity activity;

    SaveEffectsClickListener(EffectsActivity effectsActivity) {
        this.activity = effectsActivity;
    }

    @Override
    public void onClick(View arg0) {
        try {
            PhotoEditor.sourceBitmap = activity.gpuImageView.capture();
            activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
