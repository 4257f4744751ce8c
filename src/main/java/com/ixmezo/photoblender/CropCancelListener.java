/*
 * On click, closes the crop screen without taking a cropped image, unlike CropDoneListener, which
 * stores one first.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CropCancelListener implements View.OnClickListener {
    final CropActivity activity;

    CropCancelListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
