/*
 * Finishes an image import once its progress dialog closes. A null importedBitmap means the
 * background import failed, and a toast is shown. Otherwise the bitmap is resized, shown in the
 * background view, and the container and image view are sized to it before the editor is prepared.
 */
package com.ixmezo.photoblender;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.Toast;

import th.com.blenderapril.R;

class ImportDismissListener implements android.content.DialogInterface.OnDismissListener {
    /**
     * listener whose image import has finished
     */
    final ImageLoadListener importTask;

    ImportDismissListener(ImageLoadListener importTask) {
        this.importTask = importTask;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (importTask.activity.importedBitmap == null) {
            Toast.makeText(importTask.activity.getApplicationContext(),
                    importTask.activity.getResources().getString(R.string.check_import), Toast.LENGTH_SHORT).show();
        } else {
            // Resizing happens first so the container layout, the image view size and the editor
            // setup all use the resized dimensions, not the imported ones.
            importTask.activity.importedBitmap = importTask.activity.resizeBitmap(importTask.activity.importedBitmap);
            importTask.activity.backgroundImage.setImageBitmap(importTask.activity.importedBitmap);
            importTask.activity.imageContainer.setBackgroundColor(Color.TRANSPARENT);

            RelativeLayout.LayoutParams rr = new RelativeLayout.LayoutParams(
                    importTask.activity.importedBitmap.getWidth(), importTask.activity.importedBitmap.getHeight());
            importTask.activity.imageContainer.setLayoutParams(rr);

            importTask.activity.resizeImageView(importTask.activity.importedBitmap.getWidth(), importTask.activity.importedBitmap.getHeight());
            // Called last, after the views have their final size.
            importTask.activity.prepareEditor();
        }
    }
}
