package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class WelcomeDialogCancelListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final Dialog dialog;

    WelcomeDialogCancelListener(WelcomeActivity welcomeactivity, Dialog dialog1) {
        activity = welcomeactivity;
        dialog = dialog1;
    }

    /**
     * cancel() fires any cancel listener as well as the dismiss listener.
     */
    public void onClick(View view)
    {
        dialog.cancel();
    }
}
