/*
 * Locks the crop view of the owning CropActivity to a fixed 16:9 frame whenever the bound view is
 * clicked.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CropRatio169Listener implements android.view.View.OnClickListener {

    final CropActivity activity;

    CropRatio169Listener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(16, 9);
    }
}
