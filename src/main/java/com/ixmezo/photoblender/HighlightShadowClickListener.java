/*
 * Applies the HIGHLIGHT_SHADOW filter built by FilterFactory to EffectsActivity's image, then
 * requests a redraw of the gpuImageView preview.
 */
package com.ixmezo.photoblender;

import android.view.View;

class HighlightShadowClickListener implements View.OnClickListener {
  final EffectsActivity activity;
  
  HighlightShadowClickListener(EffectsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.HIGHLIGHT_SHADOW));
    activity.gpuImageView.requestRender();
  }
}
