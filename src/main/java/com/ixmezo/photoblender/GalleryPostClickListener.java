package com.ixmezo.photoblender;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

/**
 * Click listener: continues with the "Text" action when a user is signed in,
 * otherwise asks the user to sign in.
 */
class GalleryPostClickListener implements View.OnClickListener {
  final GalleryActivity activity;
  final Dialog dialog;
  final Uri uri;

  GalleryPostClickListener(GalleryActivity activity, Dialog dialog, Uri uri) {
    this.activity = activity;
    this.dialog = dialog;
    this.uri = uri;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    // A null id means nobody is signed in. The dialog is already dismissed on both paths.
    if (AuthUtils.getCurrentUserId() != null) {
      activity.runWithAdCheck(uri, "Text");
    } else {
      activity.startSigninActivity();
    }
  }
}
