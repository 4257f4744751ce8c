/*
 * Touch handler that takes the main screen out of its tutorial state and opens the main menu. It
 * works only through static views on MainActivity, so those must be set before any touch arrives.
 */
package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

final class MainMenuTouchListener implements View.OnTouchListener {
    MainMenuTouchListener() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // All seven tool buttons are enabled, and then every hint and tutorial view is hidden.
        MainActivity.photoButton.setEnabled(true);
        MainActivity.backgroundButton.setEnabled(true);
        MainActivity.adjustButton.setEnabled(true);
        MainActivity.effectButton.setEnabled(true);
        MainActivity.touchButton.setEnabled(true);
        MainActivity.saveButton.setEnabled(true);
        MainActivity.overlayButton.setEnabled(true);
        MainActivity.photoHint.setVisibility(View.GONE);
        MainActivity.tutorialView.setVisibility(View.GONE);
        MainActivity.firstTutorialHint.setVisibility(View.GONE);
        MainActivity.touchHint.setVisibility(View.GONE);
        MainActivity.thirdTutorialHint.setVisibility(View.GONE);
        MainActivity.fifthTutorialHint.setVisibility(View.GONE);
        MainActivity.fourthTutorialHint.setVisibility(View.GONE);
        MainActivity.afterTouchHint.setVisibility(View.GONE);
        MainActivity.secondTutorialHint.setVisibility(View.GONE);
        MainActivity.backgroundHint.setVisibility(View.GONE);
        MainActivity.menuOverlay.setVisibility(View.VISIBLE);
        MainActivity.mainMenu.setVisibility(View.VISIBLE);
        // A fresh HideOnTouchListener is set on the overlay on each touch, and true is returned so
        // this touch is consumed.
        MainActivity.menuOverlay.setOnTouchListener(new HideOnTouchListener(this));
        return true;
    }
}
