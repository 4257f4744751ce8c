/*
 * Starts SigninActivity from the share dialog and closes the dialog.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShareSigninClickListener implements View.OnClickListener {
    final ShareActivity activity;
    final Dialog dialog;

    ShareSigninClickListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent signinIntent = new Intent(activity, SigninActivity.class);
        // Request code 104 comes back with the sign-in result in ShareActivity's onActivityResult.
        activity.startActivityForResult(signinIntent, 104);
        dialog.dismiss();
    }
}
