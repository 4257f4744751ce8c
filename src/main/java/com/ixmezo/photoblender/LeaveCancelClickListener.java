/*
 * Cancels the dialog it was built with when the view is clicked, so any cancel listener on that
 * dialog runs.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class LeaveCancelClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    LeaveCancelClickListener(MainActivity activity, Dialog dialog){

        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
