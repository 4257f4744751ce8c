/*
 * Applies FilterFactory's GAMMA filter to EffectsActivity's image on click, and then asks
 * gpuImageView to redraw.
 */
package com.ixmezo.photoblender;

import android.view.View;

class GammaClickListener implements View.OnClickListener {
  final EffectsActivity activity;
  
  GammaClickListener(EffectsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.GAMMA));
    activity.gpuImageView.requestRender();
  }
}
