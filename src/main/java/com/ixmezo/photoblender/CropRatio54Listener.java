/*
 * On click, locks the crop frame of CropActivity to a fixed 5:4 width-to-height aspect ratio.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CropRatio54Listener implements View.OnClickListener {
    final CropActivity cropActivity;

    CropRatio54Listener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {
        this.cropActivity.cropImageView.setFixedAspectRatio(true);
        this.cropActivity.cropImageView.setAspectRatio(5, 4);
    }
}
