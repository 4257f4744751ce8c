/*
 * Locks the crop view to a fixed 2:3 width-to-height ratio, so later resizing of the crop frame
 * keeps that shape.
 */
package com.ixmezo.photoblender;

import android.view.View;

/**
 * Click listener: set crop ratio to 2:3.
 */
class CropRatio23Listener implements View.OnClickListener {
  final CropActivity activity;

  CropRatio23Listener(CropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.cropImageView.setFixedAspectRatio(true);
    activity.cropImageView.setAspectRatio(2, 3);
  }
}
