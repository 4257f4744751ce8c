/*
 * Toggles touch editing on MainActivity's selected brush view. Turning it on also hides the adjust
 * and background panels and resets their button icons. At tutorial step 4 it also locks the touch
 * button and swaps the touch hint for the follow-up hint.
 */
package com.ixmezo.photoblender;

import android.view.View;
import android.widget.Toast;

import th.com.blenderapril.R;

class EraseToggleListener implements View.OnClickListener {
    final MainActivity activity;

    EraseToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no selectedBrushView, nothing can be toggled, so only a toast is shown.
        if (MainActivity.selectedBrushView != null) {
            // The current state is read from the view itself, so each click flips it. Turning
            // touch off changes nothing else.
            if (MainActivity.selectedBrushView.isTouchEnabled()) {
                activity.setTouchEnabled(false);
            } else {
                activity.setTouchEnabled(true);
                // INVISIBLE keeps the adjust panel's space in the layout, while the background
                // panel below is removed with GONE.
                MainActivity.adjustLayout.setVisibility(View.INVISIBLE);
                MainActivity.adjustHidden = true;
                MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.adjust,
                        0,
                        0);
                MainActivity.backgroundLayout.setVisibility(View.GONE);
                MainActivity.backgroundHidden = true;
                MainActivity.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.backs,
                        0,
                        0);
                // The tutorial step value is only read here, not advanced.
                if (MainActivity.preferences.getInt("tut", 0) == 4) {
                    MainActivity.touchButton.setEnabled(false);
                    MainActivity.touchHint.setVisibility(View.INVISIBLE);
                    MainActivity.afterTouchHint.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Toast.makeText(
                    activity.getApplicationContext(),
                    activity.getResources().getString(R.string.selectim),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
