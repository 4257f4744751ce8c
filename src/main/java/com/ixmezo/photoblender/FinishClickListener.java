/*
 * Closes the PhotoEditor activity when the attached view is clicked.
 */
package com.ixmezo.photoblender;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PhotoEditor activity;

    FinishClickListener(PhotoEditor activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
