/*
 * On click, turns on fixed-aspect cropping with a 1:2 width-to-height ratio, so the crop box is
 * twice as tall as it is wide.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CropRatio12Listener implements View.OnClickListener {
    final CropActivity activity;

    CropRatio12Listener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(1, 2);
    }
}
