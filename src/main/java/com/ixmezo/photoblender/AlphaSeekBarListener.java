/*
 * Passes seek bar movement to the activity's currently selected view as its alpha value, but only
 * when that view is a StickerView. The touch start and stop callbacks do nothing.
 */
package com.ixmezo.photoblender;

import android.widget.SeekBar;

import com.example.demo.view.StickerView;

class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final StickerActivity activity;

    AlphaSeekBarListener(StickerActivity activity){
        this.activity = activity;
    }
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (activity.selectedView instanceof StickerView) {
            ((StickerView) activity.selectedView).setAlphaProg(progress);
        }
    }
}
