/*
 * Returns true from every touch, consuming the events so the attached view never gets normal touch
 * or click handling.
 */
package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    NoOpTouchListener(MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
