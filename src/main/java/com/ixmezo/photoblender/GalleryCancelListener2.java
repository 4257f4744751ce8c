package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class GalleryCancelListener2 implements View.OnClickListener {
    final GalleryActivity activity;
    final Dialog dialog;

    GalleryCancelListener2(GalleryActivity galleryActivity, Dialog dialog1) {
        activity = galleryActivity;
        dialog = dialog1;
    }

    public void onClick(View view) {

        // Uses cancel rather than dismiss, and the gallery stays open.
        dialog.cancel();
    }
}
