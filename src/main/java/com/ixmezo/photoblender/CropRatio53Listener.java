/*
 * Crop-screen button that locks the crop frame of the crop view to a 5:3 shape.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CropRatio53Listener implements android.view.View.OnClickListener {
    final CropActivity activity;

    CropRatio53Listener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        // Width to height is 5:3, so a frame 500 pixels wide stays 300 pixels high.
        activity.cropImageView.setAspectRatio(5, 3);
    }
}
