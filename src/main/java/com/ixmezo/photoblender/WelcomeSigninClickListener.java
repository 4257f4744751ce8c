package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class WelcomeSigninClickListener implements View.OnClickListener {

    final WelcomeActivity activity;
    final Dialog dialog;

    WelcomeSigninClickListener(WelcomeActivity welcomeActivity, Dialog mDialog) {
        this.activity = welcomeActivity;
        this.dialog = mDialog;
    }

    @Override
    public void onClick(View v) {
        // Sign-in starts before the dialog is dismissed; dismiss() fires no cancel
        // listener.
        activity.startSignIn();
        dialog.dismiss();
    }

}
