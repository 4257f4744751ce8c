package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch hides the main menu (8 is View.GONE) and consumes the event.
 */
class HideOnTouchListener implements View.OnTouchListener {
    final MainMenuTouchListener owner;

    HideOnTouchListener(MainMenuTouchListener owner1) {
        this.owner = owner1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        MainActivity.menuOverlay.setVisibility(8);
        MainActivity.mainMenu.setVisibility(8);
        return true;
    }
}
