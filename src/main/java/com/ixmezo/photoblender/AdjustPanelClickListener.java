/*
 * Toggles the adjust panel through MainActivity's shared static layout, flag and button fields,
 * but only while a brush view is selected; otherwise it shows a short toast. Opening adjust also
 * closes the background panel, so the two are never open together, and each hidden flag is kept in
 * step with its layout's visibility and button icon.
 */
package com.ixmezo.photoblender;

import android.view.View;
import android.widget.Toast;

import th.com.blenderapril.R;

class AdjustPanelClickListener implements View.OnClickListener {
    final MainActivity activity;

    AdjustPanelClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View view) {
        // Any other panel is hidden first, even when no brush view is selected and only the toast
        // follows.
        activity.setPanelVisible(false);
        if (MainActivity.selectedBrushView != null) {
                if (MainActivity.adjustHidden) {
                    MainActivity.adjustLayout.setVisibility(View.VISIBLE);
                    MainActivity.adjustHidden = false;
                    MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.adjust1, 0, 0);
                    MainActivity.backgroundLayout.setVisibility(View.GONE);
                    MainActivity.backgroundHidden = true;
                    MainActivity.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.backs, 0, 0);
                } else {
                    MainActivity.adjustLayout.setVisibility(View.GONE);
                    MainActivity.adjustHidden = true;
                    MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.adjust, 0, 0);
                }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.selectim), Toast.LENGTH_SHORT).show();
        }

        // Checked on every click, including the toast path: a stored "tut" value of 2 shows the
        // tutorial view.
        if (MainActivity.preferences.getInt("tut", 0) == 2) {
            MainActivity.tutorialView.setVisibility(View.VISIBLE);
        }
    }
}
