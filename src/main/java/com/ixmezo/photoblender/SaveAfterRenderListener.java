package com.ixmezo.photoblender;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import th.com.blenderapril.R;

/**
 * Runs when the render dialog closes: writes the rendered picture to a file on a worker thread
 * (SaveImageTask) behind a second progress dialog, whose closing moves on to sharing.
 */
class SaveAfterRenderListener implements DialogInterface.OnDismissListener {
    final SaveImageClickListener editorHolder;

    SaveAfterRenderListener(SaveImageClickListener editorHolder) {
        this.editorHolder = editorHolder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ProgressDialog progressDialog = ProgressDialog.show(editorHolder.editor, "", editorHolder.editor.getString(R.string.save_image_), true);
        progressDialog.setCancelable(false);
        progressDialog.setOnDismissListener(new SavedImageShareListener(this));
        new Thread(new SaveImageTask(this, progressDialog)).start();
    }
}
