/*
 * Ties the level seek bar to the main editor's selected layer. Each progress change rebuilds the
 * layer's bitmap from the static MainActivity.layerBitmap through adjustBitmap, then stores the
 * level on the layer view and in currentLevel. Releasing the bar at tutorial step 3 advances the
 * tutorial to step 4.
 */
package com.ixmezo.photoblender;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;

class LevelSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final MainActivity activity;

    LevelSeekBarListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean arg2) {
        try {
            Bitmap newBitmap;
            // Progress 0 is raised to level 1, so a bar at 0 and a bar at 1 both give level 1 and
            // the same bitmap.
            if (progresValue == 0) {
                newBitmap = activity.adjustBitmap(MainActivity.layerBitmap, 1);
                MainActivity.selectedBrushView.setBitmap(newBitmap);
                // The level is also kept as the view's content description text, for example "7"
                // for progress 7.
                MainActivity.selectedBrushView.setContentDescription(1 + "");
                activity.currentLevel = 1;
            } else {
                newBitmap = activity.adjustBitmap(MainActivity.layerBitmap, progresValue);
                MainActivity.selectedBrushView.setBitmap(newBitmap);
                MainActivity.selectedBrushView.setContentDescription(progresValue + "");
                activity.currentLevel = progresValue;
            }

        } catch (Exception e) {
            // Any exception is only printed, and currentLevel is not updated for that change.
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
        // At step 3 of the stored "tut" counter, every hint except the touch hint is hidden and
        // only the touch button stays enabled, steering the user to that control next.
        if (MainActivity.preferences.getInt("tut", 0) == 3) {
            MainActivity.firstTutorialHint.setVisibility(View.GONE);
            MainActivity.secondTutorialHint.setVisibility(View.GONE);
            MainActivity.thirdTutorialHint.setVisibility(View.GONE);
            MainActivity.fourthTutorialHint.setVisibility(View.GONE);
            MainActivity.fifthTutorialHint.setVisibility(View.GONE);

            MainActivity.touchHint.setVisibility(View.VISIBLE);
            MainActivity.backgroundButton.setEnabled(false);
            MainActivity.photoButton.setEnabled(false);
            MainActivity.adjustButton.setEnabled(false);
            MainActivity.overlayButton.setEnabled(false);
            MainActivity.layerButton.setEnabled(false);
            MainActivity.effectButton.setEnabled(false);
            MainActivity.touchButton.setEnabled(true);

            // commit() writes the new step synchronously; once the value is 4, this block does not
            // run again.
            SharedPreferences.Editor editor = MainActivity.preferences.edit();
            editor.putInt("tut", 4);
            editor.commit();
        }
    }
}
