/*
 * Click handler that cancels the given dialog; the activity reference is stored but the click
 * never uses it.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final ShareActivity activity;
    final Dialog dialog;

    CancelDialogClickListener(ShareActivity shareActivity, Dialog settingsDialog) {
        this.activity = shareActivity;
        this.dialog = settingsDialog;
    }

    @Override
    public void onClick(View view) {
        // cancel() rather than dismiss() also runs any cancel listener set on the dialog.
        dialog.cancel();
    }
}
