package com.ixmezo.photoblender;

import android.util.Log;

import com.ixmezo.photoblender.util.IabHelper;

/**
 * Starts the purchase of the premium item on the UI thread; the store's answer goes to
 * BillingManager.purchaseFinishedListener.
 */
class BillingUiRunnable implements Runnable {
    final BillingManager owner;

    BillingUiRunnable(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.d("Photo Overlays", "Launching purchase flow for premium.");
        try {
            owner.helper.launchPurchaseFlow(owner.activity, "com.ixmezo.photoblender.premium", 10001,
                    owner.purchaseFinishedListener, owner.payload);
        } catch (IabHelper.IabAsyncInProgressException e) {
            owner.reportError("Error launching purchase flow. Another async operation in progress.");
        }
    }
}
