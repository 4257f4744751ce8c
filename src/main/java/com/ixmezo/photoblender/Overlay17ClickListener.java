/*
 * Blends overlay o17 over originalBitmap at the current alpha when clicked, so a previous overlay
 * is replaced rather than stacked, and shows the blend.
 */
package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

class Overlay17ClickListener implements View.OnClickListener {
  final OverlaysActivity activity;
  
  Overlay17ClickListener(OverlaysActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    // Decoding happens on every click, producing a fresh overlay bitmap each time.
    activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.o17);
    activity.backupBitmap = activity.blendWithAlpha(activity.originalBitmap, activity.overlayBitmap, activity.alpha);
    activity.imageView.setImageBitmap(activity.backupBitmap);
    activity.alphaSeekBar.setVisibility(View.VISIBLE);
  }
}
