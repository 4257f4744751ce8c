/*
 * Click handler that dismisses the given share dialog; dismiss() fires no cancel listener, and the
 * stored activity reference is unused by the click.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

class DismissShareDialogClickListener implements View.OnClickListener {
    final ShareActivity activity;
    final Dialog dialog;

    DismissShareDialogClickListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View view) {
        dialog.dismiss();
    }
}
