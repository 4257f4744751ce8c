package com.ixmezo.photoblender;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Copies the picked image to a fixed file and decodes it into activity.importedBitmap. It always
 * dismisses the dialog, which triggers the follow-up handling.
 */
class ImageImportTask implements Runnable {
    /**
     * listener that started the import
     */
    final ImageLoadListener host;
    /**
     * content URI of the image
     */
    final Uri uri;
    /**
     * progress dialog dismissed when the import is done
     */
    final ProgressDialog dialog;

    ImageImportTask(ImageLoadListener host, Uri uri, ProgressDialog dialog) {
        this.host = host;
        this.uri = uri;
        this.dialog = dialog;
    }

    @Override
    public void run() {

        try {
            String filePath = MainActivity.getPathFromUri(uri, host.activity);
            // The path is fixed, so every import overwrites the previous copy.
            String filename = Environment.getExternalStorageDirectory() + "/MUS.png";
            new File(filename).delete();
            try {
                //save a scaled copy of the image, bounded by the larger screen dimension
                ImageUtils.saveScaledBitmap(filePath,
                        filename, host.activity.screenWidth > host.activity.screenHeight ? host.activity.screenWidth : host.activity.screenHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the copy could not be written, decoding yields null.
            host.activity.importedBitmap = BitmapFactory.decodeFile(filename);
        } catch (Exception err) {
            // An unreadable pick leaves no bitmap, so the follow-up reports the failure.
            host.activity.importedBitmap = null;
        }
        // This sits outside the try, so the dialog closes even when the import fails.
        dialog.dismiss();
    }
}
