package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class GalleryCancelListener implements View.OnClickListener {
    final GalleryActivity activity;
    final Dialog dialog;

    GalleryCancelListener(GalleryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // cancel() also fires any cancel listener on the dialog, unlike dismiss().
        dialog.cancel();
    }
}
