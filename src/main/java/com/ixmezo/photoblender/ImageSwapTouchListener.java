/*
 * Press-and-hold comparison for OverlaysActivity: pressing shows originalBitmap in the activity's
 * image view and lifting shows backupBitmap. Moves and other actions change nothing, yet every
 * event is reported as consumed.
 */
package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

class ImageSwapTouchListener implements View.OnTouchListener {
    final OverlaysActivity activity;

    ImageSwapTouchListener(OverlaysActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:{
                activity.imageView.setImageBitmap(activity.backupBitmap);
                break;
            }
            case MotionEvent.ACTION_DOWN:{
                activity.imageView.setImageBitmap(activity.originalBitmap);
                break;
            }
        }
        return true;
    }
}
