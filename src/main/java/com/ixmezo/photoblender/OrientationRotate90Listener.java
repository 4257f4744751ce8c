/*
 * Each click rotates the activity's bitmap by 90 degrees clockwise and shows the result in its
 * image view.
 */
package com.ixmezo.photoblender;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class OrientationRotate90Listener implements android.view.View.OnClickListener {
    final OrientationActivity activity;

    OrientationRotate90Listener(OrientationActivity orientationactivity) {
        activity = orientationactivity;
    }

    public void onClick(View view)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(90F);
        // createBitmap with the rotation matrix returns a new filtered bitmap with width and
        // height swapped, so 800x600 becomes 600x800. The field then points to it.
        activity.bitmap = Bitmap.createBitmap(activity.bitmap, 0, 0, activity.bitmap.getWidth(), activity.bitmap.getHeight(), matrix, true);
        activity.imageView.setImageBitmap(activity.bitmap);
    }
}
