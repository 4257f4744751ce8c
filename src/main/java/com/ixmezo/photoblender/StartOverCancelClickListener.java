/*
 * Closes the dialog it was built with by calling cancel(), which also runs any cancel and dismiss
 * listeners set on that dialog.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class StartOverCancelClickListener implements View.OnClickListener {

    final StartOverClickListener startOverListener;
    final Dialog dialog;

    StartOverCancelClickListener(StartOverClickListener startoverclicklistener, Dialog dialog) {

        this.startOverListener = startoverclicklistener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
    }
}
