/*
 * Listener for a brush seek bar. A user drag that lands near the middle snaps to it, and then the
 * current size, blur and offset bar values are pushed together to the selected layer. Touching a
 * bar enables drawing on the drawing view until the bar is released.
 */
package com.ixmezo.photoblender;

import android.widget.SeekBar;

class MainBrushSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final MainActivity activity;

    MainBrushSeekBarListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean b) {

        // Only user drags are handled; the setProgress call below reports fromUser as false, so it
        // does not recurse.
        if (b) {
            // With a max of 100 the band is 35 to 65, exclusive: progress 40 snaps to 50, while 35
            // stays.
            int MAX_INT_VALUE = (seekBar.getMax() / 2) + 15;
            int MIN_INT_VALUE = (seekBar.getMax() / 2) - 15;
            // Snap to the middle when the user drags close to it
            if (progresValue < MAX_INT_VALUE && progresValue > MIN_INT_VALUE) {
                seekBar.setProgress(seekBar.getMax() / 2);
            }
            MainActivity.selectedBrushView.setBrushSettings(MainActivity.brushSizeSeekBar.getProgress(), MainActivity.blurSeekBar.getProgress(), MainActivity.offsetSeekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
        MainActivity.drawingView.setDrawingEnable(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
        MainActivity.drawingView.setDrawingEnable(false);
    }
}
