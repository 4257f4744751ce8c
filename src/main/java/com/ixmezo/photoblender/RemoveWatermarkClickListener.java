/*
 * Click handler that shows the share screen's premium dialog, passing true to showPremiumDialog.
 */
package com.ixmezo.photoblender;

import android.view.View;

class RemoveWatermarkClickListener implements View.OnClickListener {
    final ShareActivity activity;

    RemoveWatermarkClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showPremiumDialog(true);
    }
}
