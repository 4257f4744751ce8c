/*
 * On click, sets FilterFactory's GRAYSCALE filter on EffectsActivity, then requests a gpuImageView
 * render so the preview updates.
 */
package com.ixmezo.photoblender;

import android.view.View;

class GrayscaleClickListener implements View.OnClickListener {
  final EffectsActivity activity;
  
  GrayscaleClickListener(EffectsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.GRAYSCALE));
    activity.gpuImageView.requestRender();
  }
}
