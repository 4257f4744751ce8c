/*
 * Each seek bar move re-blends the overlay onto the original bitmap, using the progress value as
 * the alpha, and shows the result.
 */
package com.ixmezo.photoblender;

import android.widget.SeekBar;

/**
 * Seek bar listener.
 * Updates the overlay alpha and refreshes the blended image.
 */
class OverlayOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
  final OverlaysActivity activity;

  OverlayOpacitySeekListener(OverlaysActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    activity.alpha = progress;
    // The result is kept in backupBitmap, which the done action copies to
    // PhotoEditor.sourceBitmap, so the last slider position is what gets saved.
    activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap,
        activity.overlayBitmap, activity.alpha);
    activity.imageView.setImageBitmap(activity.backupBitmap);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) { }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) { }
}
