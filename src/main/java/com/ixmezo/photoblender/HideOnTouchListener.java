/*
 * Sets both static MainActivity views, the overlay and the menu, to GONE, so neither is drawn nor
 * takes layout space until it is made visible again.
 */
package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch hides the main menu and consumes the event.
 */
class HideOnTouchListener implements View.OnTouchListener {
    final MainMenuTouchListener owner;

    HideOnTouchListener(MainMenuTouchListener owner1) {
        this.owner = owner1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        MainActivity.menuOverlay.setVisibility(View.GONE);
        MainActivity.mainMenu.setVisibility(View.GONE);
        return true;
    }
}
