/*
 * Starts sign-in through SinglePostActivity.launchSignIn, then dismisses the dialog. Dismissing
 * skips any cancel listener, unlike SinglePostCancelListener.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class SinglePostConfirmListener implements View.OnClickListener {
    final SinglePostActivity activity;
    final Dialog dialog;

    SinglePostConfirmListener(SinglePostActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        activity.launchSignIn();
        dialog.dismiss();
    }
}
