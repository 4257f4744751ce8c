package com.ixmezo.photoblender;

import android.view.View;

/**
 * Back button of the text screen: leaves the way the system back key does, which also resets
 * the static text state.
 */
class BackButtonListener implements View.OnClickListener {
    final TextActivity1 activity;

    BackButtonListener(TextActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
