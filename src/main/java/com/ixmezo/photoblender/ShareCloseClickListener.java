/*
 * Closes the share screen by finishing ShareActivity, returning to the activity beneath it.
 */
package com.ixmezo.photoblender;

import android.view.View;

class ShareCloseClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareCloseClickListener(ShareActivity shareactivity) {
        this.activity = shareactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
