/*
 * Flips CropActivity1's current bitmap upside down on each click and shows the result in its crop
 * view.
 */
package com.ixmezo.photoblender;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class CropFlipVerticalListener implements View.OnClickListener {
    final CropActivity1 activity;

    CropFlipVerticalListener(CropActivity1 cropActivity) {
        activity = cropActivity;
    }

    public void onClick(View view) {
        Matrix matrix = new Matrix();
        // A y scale of -1 mirrors across the horizontal axis; the new bitmap replaces the field,
        // so a second click flips it back.
        matrix.preScale(1.0f, -1.0f);
        activity.bitmap = Bitmap.createBitmap(activity.bitmap, 0, 0, activity.bitmap.getWidth(), activity.bitmap.getHeight(), matrix, true);
        activity.cropImageView.setImageBitmap(activity.bitmap);
    }
}
