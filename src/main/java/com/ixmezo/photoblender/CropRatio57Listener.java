/*
 * Click handler that locks the crop view of the given CropActivity to a fixed 5:7 aspect ratio.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CropRatio57Listener implements View.OnClickListener {
    final CropActivity activity;

    CropRatio57Listener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(5, 7);
    }
}
