/*
 * Cancels the dialog handed in by GalleryActivity. Dialog.cancel also runs the dialog's cancel
 * listener if one is set, unlike the dismiss used by SettingsSigninClickListener.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class SettingsCancelClickListener implements View.OnClickListener {
    final GalleryActivity activity;
    final Dialog dialog;

    SettingsCancelClickListener(GalleryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
    }
}
