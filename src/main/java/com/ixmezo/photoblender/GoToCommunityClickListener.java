/*
 * Closes the dialog and ends the gallery with RESULT_OK, so whatever started the gallery for a
 * result sees success.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class GoToCommunityClickListener implements View.OnClickListener {
    final GalleryActivity activity;
    final Dialog dialog;

    GoToCommunityClickListener(GalleryActivity galleryActivity, Dialog dialog1) {
        activity = galleryActivity;
        dialog = dialog1;
    }

    public void onClick(View view) {

        dialog.dismiss();
        // The dialog is dismissed before the gallery closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
