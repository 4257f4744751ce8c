package com.ixmezo.photoblender;

import android.view.View;

class CropRatio47Listener implements android.view.View.OnClickListener {
    /**
     * instance of the parent activity to access the views and UI elements
     */
    final CropActivity activity;

    CropRatio47Listener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Locks the crop window to 4 wide by 7 tall. The lock is switched on before the ratio is
        // set.
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(4, 7);
    }
}
