/*
 * Loads the image for CropActivity1 from the file path in the intent's "uri" extra, enlarges it
 * when it is smaller than the crop view in both width and height, and shows it in the crop view.
 * Any failure shows the check_import toast and closes the activity.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.widget.Toast;

import th.com.blenderapril.R;

class CropImageLoader implements Runnable {
    final CropActivity1 activity;

    CropImageLoader(CropActivity1 cropActivity1) {
        activity = cropActivity1;
    }

    public void run() {
        // Read when run; a view not yet measured reports 0, and then the size check below is false
        // and no resize happens.
        int width = activity.cropImageView.getWidth();
        int height = activity.cropImageView.getHeight();
        try {
            String uri = activity.getIntent().getStringExtra("uri");

            activity.bitmap = BitmapFactory.decodeFile(uri);
            // decodeFile returns null for a missing or undecodable file; throwing sends that case
            // to the same toast-and-finish handler.
            if (activity.bitmap == null)
                throw new NullPointerException("Bitmap is Null");
            activity.cropImageView.setFixedAspectRatio(false);
            if ((activity.bitmap.getWidth() < width) && (activity.bitmap.getHeight() < height)) {

                activity.bitmap = ImageUtils.resizeBitmap(activity, activity.bitmap, width, height);

            }
            activity.cropImageView.setImageBitmap(activity.bitmap);


        } catch (Exception | Error e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.check_import).toString(), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
