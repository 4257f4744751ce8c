package com.ixmezo.photoblender;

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
        // -1 is Activity.RESULT_OK. The dialog is dismissed before the gallery closes.
        activity.setResult(-1);
        activity.finish();
    }
}
