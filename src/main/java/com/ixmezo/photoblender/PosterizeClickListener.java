/*
 * On click, applies FilterFactory's POSTERIZE filter to EffectsActivity's image and requests a
 * gpuImageView redraw.
 */
package com.ixmezo.photoblender;

import android.view.View;

class PosterizeClickListener implements View.OnClickListener {
  final EffectsActivity activity;
  
  PosterizeClickListener(EffectsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.POSTERIZE));
    activity.gpuImageView.requestRender();
  }
}
