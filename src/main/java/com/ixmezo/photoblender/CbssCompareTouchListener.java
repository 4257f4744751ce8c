package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press-and-hold compare of the enhance screen: the unfiltered picture shows over the preview
 * while pressed and hides again on release.
 */
class CbssCompareTouchListener implements View.OnTouchListener {
    final CBSSActivity activity;

    CbssCompareTouchListener(CBSSActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.imageView.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                activity.imageView.setVisibility(View.INVISIBLE);
                break;
        }
        return true;
    }
}
