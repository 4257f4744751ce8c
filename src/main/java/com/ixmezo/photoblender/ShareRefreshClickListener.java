package com.ixmezo.photoblender;

import android.view.View;

class ShareRefreshClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareRefreshClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        // Any click shows the premium dialog with the flag set to true.
        activity.showPremiumDialog(true);
    }
}
