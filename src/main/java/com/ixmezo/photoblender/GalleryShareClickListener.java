package com.ixmezo.photoblender;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

/**
 * Click listener: dismisses the dialog and hands the selected image to the
 * activity with the "Gallery" action.
 */
class GalleryShareClickListener implements View.OnClickListener {
  final GalleryActivity activity;
  final Dialog dialog;
  final Uri uri;

  GalleryShareClickListener(GalleryActivity activity, Dialog dialog, Uri uri) {
    this.activity = activity;
    this.dialog = dialog;
    this.uri = uri;
  }

  @Override
  public void onClick(View v) {
    // The dialog closes first, whatever runWithAdCheck then does with the "Gallery" action.
    dialog.dismiss();
    activity.runWithAdCheck(uri, "Gallery");
  }
}
