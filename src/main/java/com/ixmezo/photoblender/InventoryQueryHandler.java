/*
 * Receives the billing helper's inventory query result. On a successful query it looks up the
 * premium product and asks BillingManager whether that purchase counts before turning ads off and
 * broadcasting.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.util.Log;

import com.ixmezo.photoblender.util.IabHelper;
import com.ixmezo.photoblender.util.IabResult;
import com.ixmezo.photoblender.util.Inventory;
import com.ixmezo.photoblender.util.Purchase;

/**
 * The store's list of owned items. An owned premium item turns ads off and sends
 * "Remove_Watermark", as a purchase does.
 */
class InventoryQueryHandler implements IabHelper.QueryInventoryFinishedListener {
    final BillingManager owner;

    InventoryQueryHandler(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Log.d("Photo Overlays", "Query inventory finished: " + result);
        // Returns without reading the result when the owner's helper is null.
        if (owner.helper == null) return;
        // A failed query leaves the current ad state unchanged.
        if (result.isFailure()) return;
        Purchase premium = inventory.getPurchase("com.ixmezo.photoblender.premium");
        // Ads are disabled only when a premium purchase exists and handleInventoryResult returns
        // true for it.
        if (premium != null && owner.handleInventoryResult(premium)) {
            owner.disableAds();
            owner.activity.sendBroadcast(new Intent("Remove_Watermark"));
        }
    }
}
