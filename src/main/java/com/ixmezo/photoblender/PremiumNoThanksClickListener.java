/*
 * Declines the premium offer by closing its dialog and, when thenWatermarkDialog is true, goes
 * straight on to the share activity's watermark dialog; with false the click only closes the
 * dialog.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class PremiumNoThanksClickListener implements View.OnClickListener {
    final ShareActivity activity;
    final Dialog dialog;
    final boolean thenWatermarkDialog;

    PremiumNoThanksClickListener(ShareActivity activity, Dialog dialog, boolean thenWatermarkDialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.thenWatermarkDialog = thenWatermarkDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.thenWatermarkDialog) {
            this.activity.showWatermarkDialog();
        }
    }
}
