/*
 * Closes the overlay screen without copying the blended bitmap into PhotoEditor.sourceBitmap, so
 * the blend is discarded.
 */
package com.ixmezo.photoblender;

import android.view.View;

/**
 * Click listener: close OverlaysActivity without saving.
 */
class OverlayCancelClickListener implements View.OnClickListener {
  final OverlaysActivity activity;

  OverlayCancelClickListener(OverlaysActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
