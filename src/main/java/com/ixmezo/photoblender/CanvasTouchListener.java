/*
 * Forwards each new touch on the canvas view to the activity's clearBorders, without consuming the
 * event.
 */
package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

class CanvasTouchListener implements View.OnTouchListener {
    final private TextActivity1 activity;

    CanvasTouchListener(TextActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.clearBorders();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}
