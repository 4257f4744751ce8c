package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class WelcomeSigninCancelClickListener implements View.OnClickListener {

    final WelcomeActivity activity;
    final Dialog dialog;

    WelcomeSigninCancelClickListener(WelcomeActivity welcomeActivity, Dialog mDialog) {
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
