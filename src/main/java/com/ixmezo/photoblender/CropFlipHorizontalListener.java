/*
 * Mirrors the crop screen's working bitmap left to right and shows it; each click flips again, so
 * two clicks bring back the starting orientation.
 */
package com.ixmezo.photoblender;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class CropFlipHorizontalListener implements View.OnClickListener {
    final CropActivity1 activity;

    CropFlipHorizontalListener(CropActivity1 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Matrix matrix = new Matrix();
        // An x scale of -1 mirrors left to right.
        matrix.preScale(-1.0f, 1.0f);
        // The new bitmap has the same width and height and replaces the reference in
        // activity.bitmap; the final true turns on filtering.
        activity.bitmap = Bitmap.createBitmap(activity.bitmap, 0, 0, activity.bitmap.getWidth(), activity.bitmap.getHeight(), matrix, true);
        activity.cropImageView.setImageBitmap(activity.bitmap);
    }
}
