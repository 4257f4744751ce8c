package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

final class MainMenuTouchListener implements View.OnTouchListener {
    MainMenuTouchListener() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Re-enables every tool button and hides all ten tool panels, so no panel stays open
        // behind the menu.
        MainActivity.toolButton2.setEnabled(true);
        MainActivity.toolButton1.setEnabled(true);
        MainActivity.toolButton3.setEnabled(true);
        MainActivity.toolButton7.setEnabled(true);
        MainActivity.toolButton4.setEnabled(true);
        MainActivity.toolButton6.setEnabled(true);
        MainActivity.toolButton5.setEnabled(true);
        MainActivity.toolPanel2.setVisibility(View.GONE);
        MainActivity.toolPanel3.setVisibility(View.GONE);
        MainActivity.toolPanel4.setVisibility(View.GONE);
        MainActivity.toolPanel9.setVisibility(View.GONE);
        MainActivity.toolPanel6.setVisibility(View.GONE);
        MainActivity.toolPanel8.setVisibility(View.GONE);
        MainActivity.toolPanel7.setVisibility(View.GONE);
        MainActivity.toolPanel10.setVisibility(View.GONE);
        MainActivity.toolPanel5.setVisibility(View.GONE);
        MainActivity.toolPanel1.setVisibility(View.GONE);
        // The overlay and menu are shown last, and the overlay gets a fresh hide listener on each
        // touch.
        MainActivity.menuOverlay.setVisibility(View.VISIBLE);
        MainActivity.mainMenu.setVisibility(View.VISIBLE);
        MainActivity.menuOverlay.setOnTouchListener(new HideOnTouchListener(this));
        // Returns true so the touch is consumed and not passed to views below.
        return true;
    }
}
