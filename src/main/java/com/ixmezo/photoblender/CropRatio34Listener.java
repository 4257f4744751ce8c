/*
 * On click, switches the CropActivity's crop view to a fixed aspect ratio and sets that ratio to 3
 * by 4.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CropRatio34Listener implements View.OnClickListener {
    final CropActivity cropActivity;

    CropRatio34Listener(CropActivity cropActivity){
        this.cropActivity = cropActivity;
    }
    @Override
    public void onClick(View v) {

        cropActivity.cropImageView.setFixedAspectRatio(true);
        cropActivity.cropImageView.setAspectRatio(3, 4);
    }
}
