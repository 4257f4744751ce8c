/*
 * After the IabHelper finishes setup, queries the inventory with item details for the single
 * product com.ixmezo.photoblender.premium. Results go to SplashActivity's setupListener. Failed
 * setup or a null helper returns without a query, and any exception from the query is only
 * printed.
 */
package com.ixmezo.photoblender;

import com.ixmezo.photoblender.util.IabHelper;
import com.ixmezo.photoblender.util.IabResult;

import java.util.Arrays;

class PremiumPurchaseListener implements IabHelper.OnIabSetupFinishedListener {
    final SplashActivity activity;

    PremiumPurchaseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            return;
        }

        if (activity.billingHelper == null) {
            return;
        }

        try {
            activity.billingHelper.queryInventoryAsync(true, Arrays.asList(new String[]{"com.ixmezo.photoblender.premium"}), null, activity.setupListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
