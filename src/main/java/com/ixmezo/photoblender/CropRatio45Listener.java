/*
 * Click handler that locks the owning activity's crop view to a fixed 4:5 aspect ratio, so the
 * crop frame keeps that shape.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CropRatio45Listener implements View.OnClickListener {
    final com.ixmezo.photoblender.CropActivity activity;

    CropRatio45Listener(CropActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // Fixed mode is turned on before the ratio is set, so the 4:5 ratio constrains the frame.
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(4,5);
    }
}
