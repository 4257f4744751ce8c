/*
 * Closes the given dialog and then finishes the sign-in activity. Dismissing first removes the
 * dialog's window before its activity goes away, which avoids a leaked-window warning.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.os.Build.VERSION_CODES;
import android.view.View;

import androidx.annotation.RequiresApi;

class DismissAndFinishListener implements View.OnClickListener {
    final SigninActivity signinActivity;
    final Dialog dialog;

    DismissAndFinishListener(SigninActivity signinActivity, Dialog dialog) {
        this.signinActivity = signinActivity;
        this.dialog = dialog;
    }

    @Override
    @RequiresApi(api = VERSION_CODES.M)
    public void onClick(View view) {
        dialog.dismiss();
        signinActivity.finish();
    }
}
