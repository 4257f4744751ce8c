/*
 * A click opens the share activity's premium dialog with the argument false. The activity is
 * reached through the dismiss listener that installed this handler.
 */
package com.ixmezo.photoblender;

import android.view.View;

class ShareGoPremiumListener implements View.OnClickListener {
    final ShareDismissListener dismissListener;

    ShareGoPremiumListener(ShareDismissListener sharedismisslistener) {
        dismissListener = sharedismisslistener;
    }

    public void onClick(View view)
    {
        dismissListener.activity
        .showPremiumDialog(false);
    }
}
