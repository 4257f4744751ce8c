/*
 * Hands the bordered result to PhotoEditor through its static sourceBitmap, then closes the border
 * screen.
 */
package com.ixmezo.photoblender;

import android.view.View;

class BorderDoneClickListener implements View.OnClickListener {
    final BorderActivity activity;

    BorderDoneClickListener(BorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoEditor.sourceBitmap = this.activity.resultBitmap;
        this.activity.finish();
    }
}
