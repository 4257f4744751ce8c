/*
 * While a finger is down, the border screen's image view shows the activity's bitmap; on release
 * it shows resultBitmap again.
 */
package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

class BorderTouchListener implements View.OnTouchListener
{
    private final BorderActivity activity;

    BorderTouchListener(final BorderActivity act)
    {
        this.activity = act;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event)
    {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                this.activity.imageView.setImageBitmap(this.activity.resultBitmap);
                break;
            case MotionEvent.ACTION_DOWN:
                this.activity.imageView.setImageBitmap(this.activity.bitmap);
                break;
        }
        // Returning true consumes the touch, and Android sends the ACTION_UP only to a view that
        // consumed the ACTION_DOWN.
        return true;
    }
}
