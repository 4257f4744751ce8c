package com.ixmezo.photoblender;

import android.content.DialogInterface;
import android.widget.Toast;

import th.com.blenderapril.R;

/**
 * Runs when the save dialog closes: the editor shows the interstitial (when ads are on) and opens
 * the share screen. When the picture could not be written, it says so and the editor stays.
 */
class SavedImageShareListener implements DialogInterface.OnDismissListener {
    final SaveAfterRenderListener owner;

    SavedImageShareListener(SaveAfterRenderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.editorHolder.editor.savedPath == null) {
            Toast.makeText(owner.editorHolder.editor, R.string.save_error, Toast.LENGTH_SHORT).show();
            return;
        }
        owner.editorHolder.editor.shareWithAd();
    }
}
