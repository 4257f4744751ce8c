package com.ixmezo.photoblender;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class FrameLoadCallback implements ThumbnailAdapter.OnItemSelectedListener {
    final FramesActivity activity;

    FrameLoadCallback(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, String filename) {
        byte[] srcByte = JniUtils.decryptResourceJNI(activity, filename);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap frameBitmap = BitmapFactory.decodeByteArray(srcByte, 0, srcByte.length, options);
        // decodeByteArray returns null for bytes it cannot decode, and then the previous result
        // stays on screen.
        if (frameBitmap != null) {

            // Always merges onto originalBitmap, so picking another frame replaces the last one
            // instead of layering.
            activity.framedBitmap = activity.mergeBitmaps(activity.originalBitmap, frameBitmap);

            // Set the framed Bitmap to ImageView
            activity.imageView.setImageBitmap(activity.framedBitmap);
        }
    }
}
