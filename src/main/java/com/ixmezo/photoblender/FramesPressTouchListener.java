/*
 * Touch handler for a FramesActivity that swaps its image view between the original and framed
 * bitmaps while the user presses.
 */
package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

class FramesPressTouchListener implements View.OnTouchListener {
    final FramesActivity activity;

    FramesPressTouchListener(FramesActivity framesActivity) {
        this.activity = framesActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Shows originalBitmap while pressed and framedBitmap on release.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                activity.imageView.setImageBitmap(activity.originalBitmap);
                break;


            case MotionEvent.ACTION_UP:
                activity.imageView.setImageBitmap(activity.framedBitmap);
                break;

        }
        // Returning true consumes the gesture, which the view needs in order to receive the
        // ACTION_UP that restores the framed image.
        return true;
    }
}
