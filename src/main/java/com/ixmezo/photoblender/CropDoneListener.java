/*
 * On click, takes the current crop from the crop view, keeps it on CropActivity and in the static
 * PhotoEditor.sourceBitmap, then closes the screen.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CropDoneListener implements View.OnClickListener {
    final CropActivity activity;

    CropDoneListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bitmap = activity.cropImageView.getCroppedImage();
        PhotoEditor.sourceBitmap = activity.bitmap;
        activity.finish();
    }
}
