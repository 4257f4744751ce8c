package com.ixmezo.photoblender;

import android.view.View;

import th.com.blenderapril.R;

/**
 * Toggles the backs panel. Opening it also closes the adjust panel, so only one is shown.
 */
class BackgroundPanelClickListener implements View.OnClickListener {
    final MainActivity activity;

    BackgroundPanelClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View view) {
        activity.setPanelVisible(Boolean.valueOf(false));
        if (MainActivity.backgroundHidden) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            MainActivity.backgroundLayout.setVisibility(0);
            MainActivity.backgroundHidden = false;
            MainActivity.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.backs1, 0, 0);
            MainActivity.adjustLayout.setVisibility(8);
            MainActivity.adjustHidden = true;
            MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.adjust, 0, 0);
        } else {
            MainActivity.backgroundLayout.setVisibility(8);
            MainActivity.backgroundHidden = true;
            MainActivity.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.backs, 0, 0);
        }
        // 4 is View.INVISIBLE. The options row is hidden whichever way the toggle goes.
        MainActivity.undoLayout.setVisibility(4);
    }
}
