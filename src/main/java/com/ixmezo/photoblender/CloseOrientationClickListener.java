/*
 * Click handler that finishes the orientation screen and drops any flips, since
 * PhotoEditor.sourceBitmap is left unchanged.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CloseOrientationClickListener implements View.OnClickListener {

    final OrientationActivity activity;

    CloseOrientationClickListener(OrientationActivity orientationActivity) {
        this.activity = orientationActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
