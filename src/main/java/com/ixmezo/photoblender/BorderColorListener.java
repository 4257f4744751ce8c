/*
 * Applies a color picked in the border dialog to the border activity and redraws the preview.
 */
package com.ixmezo.photoblender;

import yuku.ambilwarna.AmbilWarnaDialog;

class BorderColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final BorderColorClickListener clickListener;

    BorderColorListener(BorderColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        clickListener.activity.borderColor = color;
        // Rebuilt from the untouched activity.bitmap with the current width, not from the previous
        // resultBitmap.
        clickListener.activity.resultBitmap = clickListener.activity.addBorder(clickListener.activity.bitmap, clickListener.activity.borderWidth, clickListener.activity.borderColor);
        clickListener.activity.imageView.setImageBitmap(clickListener.activity.resultBitmap);
    }

    /**
     * Cancelling keeps the previous color and preview.
     */
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {

    }
}
