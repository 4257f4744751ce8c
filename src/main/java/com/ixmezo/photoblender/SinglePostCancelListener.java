/*
 * Cancels the dialog handed in by SinglePostActivity. Dialog.cancel also runs the dialog's cancel
 * listener if one is set, unlike the dismiss used by SinglePostConfirmListener.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class SinglePostCancelListener implements View.OnClickListener {
    final SinglePostActivity activity;
    final Dialog dialog;

    SinglePostCancelListener(SinglePostActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
    }
}
