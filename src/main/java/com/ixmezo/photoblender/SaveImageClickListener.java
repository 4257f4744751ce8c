/*
 * Captures the logo layout as a bitmap and hands it to a background thread while a non-cancelable
 * progress dialog is shown; SaveAfterRenderListener continues once that dialog is dismissed.
 */
package com.ixmezo.photoblender;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;

import th.com.blenderapril.R;

class SaveImageClickListener implements View.OnClickListener {
    final PhotoEditor editor;

    SaveImageClickListener(PhotoEditor activity) {
        this.editor = activity;
    }

    @Override
    public void onClick(View v) {
        // The layout is shown only long enough to be drawn into the drawing cache, then hidden
        // again.
        this.editor.logoLayout.setVisibility(View.VISIBLE);
        this.editor.logoLayout.setDrawingCacheEnabled(true);
        // Copied before the cache is disabled, since disabling it discards the cached bitmap.
        Bitmap bmp = Bitmap.createBitmap(this.editor.logoLayout.getDrawingCache());
        this.editor.logoLayout.setDrawingCacheEnabled(false);
        this.editor.logoLayout.setVisibility(View.INVISIBLE);
        final ProgressDialog progressDialog = ProgressDialog.show(this.editor, "", this.editor.getString(R.string.save_image_), true);
        progressDialog.setCancelable(false);
        new Thread(new BitmapRenderTask(this, bmp, progressDialog)).start();
        progressDialog.setOnDismissListener(new SaveAfterRenderListener(this));
    }
}
