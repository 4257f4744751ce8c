/*
 * Applies the EMBOSS filter from FilterFactory to EffectsActivity's image, then requests a render
 * so the preview shows it.
 */
package com.ixmezo.photoblender;

import android.view.View;

class EmbossClickListener implements View.OnClickListener {
  final EffectsActivity activity;
  
  EmbossClickListener(EffectsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.EMBOSS));
    activity.gpuImageView.requestRender();
  }
}
