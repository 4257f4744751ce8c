/*
 * Click handler that hands the possibly flipped orientation bitmap back through the static
 * PhotoEditor.sourceBitmap and finishes the screen.
 */
package com.ixmezo.photoblender;

import android.view.View;

class SaveOrientationClickListener implements View.OnClickListener {

    final OrientationActivity activity;

    SaveOrientationClickListener(OrientationActivity orientationActivity) {
        this.activity = orientationActivity;
    }

    @Override
    public void onClick(View v) {
        PhotoEditor.sourceBitmap = activity.bitmap;
        activity.finish();
    }
}
