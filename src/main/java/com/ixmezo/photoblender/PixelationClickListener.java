package com.ixmezo.photoblender;

import android.view.View;

/**
 * PixelationClickListener :
 *   When "Pixelation" is clicked in the effects gallery,
 *   this class applies the "Pixelation" effect (FilterFactory.EffectType.PIXELATION)
 *   to the image, then redraws the preview (gpuImageView).
 */
class PixelationClickListener implements View.OnClickListener {
  final EffectsActivity activity;
  
  PixelationClickListener(EffectsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.PIXELATION));
    activity.gpuImageView.requestRender();
  }
}
