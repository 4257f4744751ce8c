/*
 * Writes the share screen's editedBitmap as a JPEG at quality 100 to the activity's imagePath and
 * records in imageSaved whether encoding succeeded. It then closes the progress dialog.
 */
package com.ixmezo.photoblender;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

class ShareSaveBitmapRunnable implements Runnable
{
    /**
     * The activity
     */
    private final ShareActivity activity;

    /**
     * The progress dialog
     */
    private final ProgressDialog dialog;

    /**
     * The constructor
     */
    ShareSaveBitmapRunnable(final ShareActivity act, final ProgressDialog dlg)
    {
        this.activity = act;
        this.dialog = dlg;
    }

    @Override
    public void run()
    {
        try {
            final File file = new File(this.activity.imagePath);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }

                final FileOutputStream out = new FileOutputStream(file);
                // imageSaved takes compress's result, true only when the bitmap was encoded.
                this.activity.imageSaved = this.activity.editedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            // The one-second pause holds the dialog open before it is dismissed. The dismiss below
            // runs whether the save or the sleep failed.
            Thread.sleep(1000L);
        } catch (Exception ex) {
        }
        this.dialog.dismiss();
    }
}
