/*
 * On touch-down on the attached view, calls clearStickerBorders on StickerActivity and hides its
 * seekBarContainer.
 */
package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

class StickerTouchListener implements View.OnTouchListener {
final StickerActivity activity;

StickerTouchListener(StickerActivity activity2) {
    activity = activity2;
}

public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false lets other handlers still receive the touch.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
        activity.clearStickerBorders();
        activity.seekBarContainer.setVisibility(View.GONE);
        }

        return false;
        }
}
