package com.ixmezo.photoblender;

import android.view.View;

/**
 * Click listener: save the overlay result and return.
 */
class OverlayDoneClickListener implements View.OnClickListener {
  final OverlaysActivity activity;

  OverlayDoneClickListener(OverlaysActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The result goes back through static PhotoEditor.sourceBitmap, not an activity result.
    PhotoEditor.sourceBitmap = activity.backupBitmap;
    activity.finish();
  }
}
