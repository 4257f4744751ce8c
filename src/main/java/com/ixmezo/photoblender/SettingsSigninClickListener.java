/*
 * Starts sign-in through GalleryActivity.startSigninActivity, then dismisses the dialog.
 * Dismissing skips any cancel listener, unlike SettingsCancelClickListener.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class SettingsSigninClickListener implements View.OnClickListener {
    final GalleryActivity activity;
    final Dialog dialog;

    SettingsSigninClickListener(GalleryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        activity.startSigninActivity();
        dialog.dismiss();
    }
}
