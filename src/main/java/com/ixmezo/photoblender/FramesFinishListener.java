/*
 * Click handler that closes the given FramesActivity by calling finish on it.
 */
package com.ixmezo.photoblender;

import android.view.View;

class FramesFinishListener implements View.OnClickListener {
    final FramesActivity activity;

    FramesFinishListener(FramesActivity framesActivity) {
        this.activity = framesActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
