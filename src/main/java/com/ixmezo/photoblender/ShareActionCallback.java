/*
 * Runs after ActionDialogHelper completes. The exact string "Share" triggers shareImage, and any
 * other action string opens the welcome screen instead.
 */
package com.ixmezo.photoblender;

class ShareActionCallback implements ActionDialogHelper.ActionCallback {

    final ShareActivity activity;
    final String action;

    ShareActionCallback(ShareActivity shareactivity, String action) {

        this.activity = shareactivity;
        this.action = action;
    }

    @Override
    public void onComplete() {
        // equals is case-sensitive, so "share" would fall through to openWelcome.
        if (this.action.equals("Share"))
            activity.shareImage();
        else
            activity.openWelcome();
    }
}
