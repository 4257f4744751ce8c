/*
 * On click, turns off the crop view's fixed aspect ratio so the crop box can take any shape,
 * undoing the square and 1:2 listeners.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CropFreeAspectListener implements View.OnClickListener {
    final CropActivity activity;

    CropFreeAspectListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropImageView.setFixedAspectRatio(false);
    }
}
