package com.ixmezo.photoblender;

import android.content.Intent;
import android.util.Log;

import com.ixmezo.photoblender.util.IabHelper;
import com.ixmezo.photoblender.util.IabResult;
import com.ixmezo.photoblender.util.Purchase;

/**
 * The store's answer to a purchase. A bought premium item turns ads off and sends
 * "Remove_Watermark", so the share screen saves the picture again without the watermark.
 */
class PurchaseFinishedHandler implements IabHelper.OnIabPurchaseFinishedListener {
    final BillingManager owner;

    PurchaseFinishedHandler(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Log.d("Photo Overlays", "Purchase finished: " + result + ", purchase: " + purchase);
        if (owner.helper == null) return;
        if (result.isFailure()) {
            owner.reportError("Error purchasing: " + result);
            return;
        }
        if (!owner.handleInventoryResult(purchase)) {
            owner.reportError("Error purchasing. Authenticity verification failed.");
            return;
        }
        if ("com.ixmezo.photoblender.premium".equals(purchase.getSku())) {
            owner.disableAds();
            owner.activity.sendBroadcast(new Intent("Remove_Watermark"));
        }
    }
}
