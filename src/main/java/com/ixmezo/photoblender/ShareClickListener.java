/*
 * On click, passes the action string "Share" to showAdThenAction. This is the exact value
 * ShareActionCallback checks for.
 */
package com.ixmezo.photoblender;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareClickListener(ShareActivity shareactivity) {
        this.activity = shareactivity;
    }

    public void onClick(View view) {
        activity.showAdThenAction("Share");
    }
}
