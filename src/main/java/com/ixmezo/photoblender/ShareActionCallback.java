package com.ixmezo.photoblender;

class ShareActionCallback implements ActionDialogHelper.ActionCallback {

    final ShareActivity activity;
    final String action;

    ShareActionCallback(ShareActivity shareactivity, String s) {

        this.activity = shareactivity;
        this.action = s;
    }

    @Override
    public void onComplete() {
        if (this.action.equals("Share"))
            activity.shareImage();
        else
            activity.openWelcome();
    }
}
