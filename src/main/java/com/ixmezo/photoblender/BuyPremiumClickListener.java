/*
 * Premium-offer button: closes the offer dialog first, then calls runSafelyOnUi on the share
 * activity's adHelper.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class BuyPremiumClickListener implements View.OnClickListener {
    final ShareActivity activity;
    final Dialog dialog;

    BuyPremiumClickListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.adHelper.runSafelyOnUi();
    }
}
