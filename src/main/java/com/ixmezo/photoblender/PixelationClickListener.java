package com.ixmezo.photoblender;

import android.view.View;

/**
 * PixelationClickListener :
 *   Quand tu cliques sur “Pixelation” dans la galerie d’effets,
 *   cette classe applique l’effet “Pixelation” (FilterFactory.EffectType.PIXELATION)
 *   à l’image, puis redessine l’aperçu (gpuImageView).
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
