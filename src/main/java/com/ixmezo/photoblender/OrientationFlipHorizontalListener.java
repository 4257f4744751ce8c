/*
 * Mirrors the orientation screen's bitmap left to right and shows the result. The flipped copy
 * replaces activity.bitmap, so repeated clicks alternate between the mirrored and the unmirrored
 * image.
 */
package com.ixmezo.photoblender;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class OrientationFlipHorizontalListener implements View.OnClickListener {

    final OrientationActivity activity;

    OrientationFlipHorizontalListener(OrientationActivity orientationActivity) {
        this.activity = orientationActivity;
    }

    @Override
    public void onClick(View v) {
        Matrix matrix = new Matrix();
        // An x scale of -1 mirrors the image; createBitmap applies it to the whole source with
        // filtering on.
        matrix.preScale(-1.0f, 1.0f);
        activity.bitmap = Bitmap.createBitmap(activity.bitmap, 0, 0, activity.bitmap.getWidth(), activity.bitmap.getHeight(), matrix, true);
        activity.imageView.setImageBitmap(activity.bitmap);
    }
}
