package com.ixmezo.photoblender;

import android.util.Log;

import com.ixmezo.photoblender.util.IabHelper;
import com.ixmezo.photoblender.util.IabResult;

    /**
     * Stops if setup failed or the helper was already cleared. Otherwise inventory is queried with
     * inventoryListener. An overlapping async operation throws and is only logged.
     */
    class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener {
        final BillingManager owner;

        BillingSetupListener(BillingManager owner) {
            this.owner = owner;
        }

        @Override
        public void onIabSetupFinished(IabResult result) {
            Log.d("Photo Overlays", "Setup finished.");
            if (!result.isSuccess()) {
                return;
            }
            if (owner.helper == null) return;
            Log.d("Photo Overlays", "Setup successful. Querying inventory.");
            try {
                owner.helper.queryInventoryAsync(owner.inventoryListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }
