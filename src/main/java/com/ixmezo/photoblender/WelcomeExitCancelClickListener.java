/*
 * A click cancels the dialog it was given. Cancelling also runs that dialog's cancel and dismiss
 * listeners.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class WelcomeExitCancelClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final Dialog dialog;

    WelcomeExitCancelClickListener(WelcomeActivity welcomeactivity, Dialog dialog1) {
        activity = welcomeactivity;
        dialog = dialog1;
    }

    public void onClick(View view)
    {
        dialog.cancel();
    }
}
