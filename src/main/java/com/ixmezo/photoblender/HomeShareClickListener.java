/*
 * Click handler that logs a "Home" event through the share activity and then finishes it.
 */
package com.ixmezo.photoblender;

import android.view.View;

class HomeShareClickListener implements View.OnClickListener {
    final ShareActivity activity;

    HomeShareClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        activity.logEvent("Home");
        activity.finish();
    }
}
