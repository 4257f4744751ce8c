package com.ixmezo.photoblender;

import android.view.View;

/**
 * Fixes the crop frame to 9:16, the upright twin of ratio15's 16:9.
 */
class CropRatio916Listener implements View.OnClickListener {
    final CropActivity activity;

    CropRatio916Listener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(9, 16);
    }
}
