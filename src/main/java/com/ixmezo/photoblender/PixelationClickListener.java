package com.ixmezo.photoblender;

import android.view.View;

/**
 * PixelationClickListener :
 *   Quand tu cliques sur “Pixelation” dans la galerie d’effets,
 *   cette classe applique l’effet “Pixelation” (FilterFactory.EffectType.PIXELATION)
 *   à l’image, puis rafraîchit l’adaptateur des effets (effectsAdapter).
 */
class PixelationClickListener implements View.OnClickListener {
  final EffectsActivity activity;
  
  PixelationClickListener(EffectsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.PIXELATION));
    activity.effectsAdapter.refresh();
  }
}
