package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class WelcomeCancelClickListener implements View.OnClickListener {

    final WelcomeActivity activity;
    final Dialog dialog;

    WelcomeCancelClickListener(WelcomeActivity welcomeActivity, Dialog mDialog) {
        this.activity = welcomeActivity;
        this.dialog = mDialog;
    }

    @Override
    public void onClick(View v) {
        // Cancels without starting sign-in; cancel() also runs any cancel listener set on the
        // dialog.
        dialog.cancel();
    }

}
