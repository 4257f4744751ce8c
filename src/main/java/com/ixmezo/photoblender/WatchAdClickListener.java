/*
 * First dismisses the watermark dialog. It then either shows the rewarded video when startAppAd is
 * ready, or starts a load and calls showNoInternetDialog.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

/**
 * Watch-ad button of the watermark dialog: shows the rewarded video.
 */
class WatchAdClickListener implements View.OnClickListener
{
    /**
     * The activity
     */
    private final ShareActivity activity;

    /**
     * The dialog
     */
    private final Dialog dialog;

    /**
     * The constructor
     */
    WatchAdClickListener(final ShareActivity act, final Dialog dlg)
    {
        this.activity = act;
        this.dialog = dlg;
    }

    @Override
    public void onClick(final View view)
    {
        this.dialog.dismiss();

        // With no ad object, one is created before loading; with an ad that is not ready, only a
        // new load starts. In either case nothing is shown on this click.
        if (this.activity.startAppAd != null) {
            if (this.activity.startAppAd.isReady()) {
                this.activity.startAppAd.showAd();
            }
            else {
                this.activity.loadRewardedAd();
                this.activity.showNoInternetDialog();
            }
        }
        else {
            this.activity.createStartAppAd();
            this.activity.loadRewardedAd();
            this.activity.showNoInternetDialog();
        }
    }
}
