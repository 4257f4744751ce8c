/*
 * On click, turns on fixed-aspect cropping with a 1:1 ratio, so the crop box stays square while it
 * is resized.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CropSquareListener implements View.OnClickListener {
    final CropActivity activity;

    CropSquareListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(1, 1);
    }
}
