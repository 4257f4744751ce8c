package com.ixmezo.photoblender;

import android.view.View;

/**
 * Locks the crop frame to a fixed 5:4 width-to-height ratio when clicked.
 */
class CropFiveFourListener implements View.OnClickListener {
    final CropActivity cropActivity;

    CropFiveFourListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {
        CropActivity cropActivity2 = this.cropActivity;
        cropActivity2.cropImageView.setFixedAspectRatio(true);
        this.cropActivity.cropImageView.setAspectRatio(5, 4);
    }
}
