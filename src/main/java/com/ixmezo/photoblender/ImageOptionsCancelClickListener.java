/*
 * A click on this handler only dismisses the dialog it was built with; nothing in the
 * GalleryActivity passed alongside it is changed.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class ImageOptionsCancelClickListener implements View.OnClickListener {
    final GalleryActivity activity;
    final Dialog dialog;

    ImageOptionsCancelClickListener(GalleryActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
