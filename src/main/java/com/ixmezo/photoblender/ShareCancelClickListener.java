/*
 * Closes the share dialog with cancel(), which, unlike dismiss(), also triggers any cancel
 * listener set on it.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class ShareCancelClickListener implements View.OnClickListener {
    final ShareActivity activity;
    final Dialog dialog;

    ShareCancelClickListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
