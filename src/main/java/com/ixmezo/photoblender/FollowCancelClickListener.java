/*
 * Cancels the dialog it was built with when the view is clicked.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class FollowCancelClickListener implements View.OnClickListener {
    final GalleryActivity activity;
    final Dialog dialog;

    FollowCancelClickListener(GalleryActivity galleryActivity, Dialog dialog1) {
        activity = galleryActivity;
        dialog = dialog1;
    }

    public void onClick(View view) {

        // cancel, unlike dismiss, also runs any cancel listener set on the dialog.
        dialog.cancel();
    }
}
