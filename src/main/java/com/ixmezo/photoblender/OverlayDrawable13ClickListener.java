package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.view.View;

import th.com.blenderapril.R;

/**
 * OverlayDrawable13ClickListener :
 *   Quand tu cliques sur “Overlay 13”, cette classe :
 *   1) charge l’image R.drawable.o13 comme “overlayBitmap”,
 *   2) mélange overlayBitmap avec originalBitmap selon l’intensité “alpha”,
 *   3) l’affiche dans l’ImageView,
 *   4) montre la barre d’opacité (alpha).
 */
class OverlayDrawable13ClickListener implements View.OnClickListener {
  final OverlaysActivity activity;
  
  OverlayDrawable13ClickListener(OverlaysActivity activity) {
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
