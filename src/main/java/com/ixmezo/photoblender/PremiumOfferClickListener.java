package com.ixmezo.photoblender;

import android.view.View;

class PremiumOfferClickListener implements android.view.View.OnClickListener {
    final ShareActivity activity;

    PremiumOfferClickListener(ShareActivity shareactivity) {
        activity = shareactivity;
    }

    public void onClick(View view)
    {
        // Opens the premium dialog; its "no thanks" only closes it.
        activity.showPremiumDialog(false);
    }
}
