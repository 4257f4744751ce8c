/*
 * Toggles the background panel through MainActivity's static layout, flag and button fields,
 * mirroring the adjust listener: opening it forces the adjust panel closed and resets that icon,
 * while closing it touches only the background panel. Unlike adjust, no selected brush view is
 * needed.
 */
package com.ixmezo.photoblender;

import android.view.View;

import th.com.blenderapril.R;

class BackgroundPanelClickListener implements View.OnClickListener {
    final MainActivity activity;

    BackgroundPanelClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View view) {
        activity.setPanelVisible(false);
        // backgroundHidden picks the direction, so it must match the layout's visibility or the
        // toggle does the opposite of what is shown.
        if (MainActivity.backgroundHidden) {
            MainActivity.backgroundLayout.setVisibility(View.VISIBLE);
            MainActivity.backgroundHidden = false;
            MainActivity.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.backs1, 0, 0);
            MainActivity.adjustLayout.setVisibility(View.GONE);
            MainActivity.adjustHidden = true;
            MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.adjust, 0, 0);
        } else {
            MainActivity.backgroundLayout.setVisibility(View.GONE);
            MainActivity.backgroundHidden = true;
            MainActivity.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.backs, 0, 0);
        }
        // The options row is hidden whichever way the toggle goes.
        MainActivity.undoLayout.setVisibility(View.INVISIBLE);
    }
}
