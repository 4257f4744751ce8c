package com.ixmezo.photoblender;

import android.content.DialogInterface;

/**
 * Runs when the save dialog closes: the editor shows the interstitial (when ads are on) and opens
 * the share screen.
 */
class SavedImageShareListener implements DialogInterface.OnDismissListener {
    final ShareActivity2 owner;

    SavedImageShareListener(ShareActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.editorHolder.editor.shareWithAd();
    }
}
