/*
 * Locks the crop view to a fixed 3:2 width-to-height ratio, so later resizing of the crop frame
 * keeps that shape.
 */
package com.ixmezo.photoblender;

import android.view.View;

/**
 * Click listener: set crop ratio to 3:2.
 */
class CropRatio32Listener implements View.OnClickListener {
  final CropActivity activity;

  CropRatio32Listener(CropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.cropImageView.setFixedAspectRatio(true);
    activity.cropImageView.setAspectRatio(3, 2);
  }
}
