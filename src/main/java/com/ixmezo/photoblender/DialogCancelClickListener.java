package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    final StartOverClickListener startOverListener;
    final Dialog dialog;

    DialogCancelClickListener(StartOverClickListener startoverclicklistener, Dialog dialog) {

        this.startOverListener = startoverclicklistener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
    }
}
