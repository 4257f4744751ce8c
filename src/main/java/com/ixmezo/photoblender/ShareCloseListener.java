package com.ixmezo.photoblender;

import android.view.View;

class ShareCloseListener implements android.view.View.OnClickListener {
    final ShareActivity activity;

    ShareCloseListener(ShareActivity shareactivity) {
        activity = shareactivity;
    }

    public void onClick(View view)
    {
        // Closing opens the premium dialog rather than leaving directly.
        activity.showPremiumDialog(false);
    }
}
