package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

/**
 * Overlay13ClickListener:
 *   When "Overlay 13" is clicked, this class
 *   1) loads the image R.drawable.o13 as overlayBitmap,
 *   2) blends overlayBitmap with originalBitmap at the strength alpha,
 *   3) shows it in the ImageView,
 *   4) shows the opacity (alpha) bar.
 */
class Overlay13ClickListener implements View.OnClickListener {
  final OverlaysActivity activity;
  
  Overlay13ClickListener(OverlaysActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.o13);
    activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap, activity.overlayBitmap, activity.alpha);
    activity.imageView.setImageBitmap(activity.backupBitmap);
    activity.alphaSeekBar.setVisibility(View.VISIBLE);
  }
}
