/*
 * Turns seek bar movement into a live border-width preview for the border activity.
 */
package com.ixmezo.photoblender;

import android.widget.SeekBar;

class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BorderActivity activity;

    BorderSeekBarListener(BorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic progress changes redraw too; progress 12 gives
        // a border width of 12, always drawn onto the original bitmap.
        this.activity.borderWidth = progress;
        this.activity.resultBitmap = this.activity.addBorder(this.activity.bitmap, this.activity.borderWidth, this.activity.borderColor);
        this.activity.imageView.setImageBitmap(this.activity.resultBitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
