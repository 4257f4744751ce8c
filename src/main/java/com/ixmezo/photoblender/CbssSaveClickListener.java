/*
 * Stores the captured, filtered preview in PhotoEditor's static sourceBitmap and then closes the
 * screen. If the capture is interrupted, the screen stays open and the old bitmap is kept.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CbssSaveClickListener implements android.view.View.OnClickListener {
    final CBSSActivity activity;

    CbssSaveClickListener(CBSSActivity cbssactivity) {
        activity = cbssactivity;
    }

    public void onClick(View view)
    {
        try {
            com.ixmezo.photoblender.PhotoEditor.sourceBitmap = activity.gpuImageView.capture();
            activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
