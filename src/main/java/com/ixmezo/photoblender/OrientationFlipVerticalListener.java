/*
 * Mirrors the OrientationActivity's shared bitmap top to bottom on each click and shows the new
 * copy, so two clicks bring back the starting orientation.
 */
package com.ixmezo.photoblender;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class OrientationFlipVerticalListener implements android.view.View.OnClickListener {
    final OrientationActivity activity;

    OrientationFlipVerticalListener(OrientationActivity orientationactivity) {
        activity = orientationactivity;
    }

    /**
     * A y-scale of -1 mirrors top to bottom. Width and height are unchanged.
     */
    public void onClick(View view)
    {
        Matrix matrix = new Matrix();
        matrix.preScale(1.0F, -1F);
        // The flipped copy replaces activity.bitmap, so later edits work on the flipped image.
        activity.bitmap = Bitmap.createBitmap(activity.bitmap, 0, 0, activity.bitmap.getWidth(), activity.bitmap.getHeight(), matrix, true);
        activity.imageView.setImageBitmap(activity.bitmap);
    }
}
