// Stand-in for the Google Play in-app billing service (IabHelper over the Play Store's billing
// service, not available here). It answers unpaid: setup succeeds, the premium item has details
// but is never owned, and a purchase flow ends without a purchase. Answers come on the main
// thread, after the call, as the service's would. Only test code sets premiumOwned.
package com.ixmezo.photoblender.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class IabHelper {
    public static final String PREMIUM_SKU = "com.ixmezo.photoblender.premium";
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    /** Test hook: when true the premium item is owned and a purchase of it completes. */
    public static boolean premiumOwned = false;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        queryInventoryAsync(false, null, null, listener);
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus,
                                    List<String> moreSubsSkus, final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Inventory inv = new Inventory();
                if (querySkuDetails && moreItemSkus != null && moreItemSkus.contains(PREMIUM_SKU)) {
                    inv.addSkuDetails(new SkuDetails("inapp", PREMIUM_SKU, "Premium", "$0.99", "USD", 990000L,
                            "Removes the ads and the watermark."));
                }
                if (premiumOwned) {
                    inv.addPurchase(new Purchase(PREMIUM_SKU, ""));
                }
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, final String extraData)
            throws IabAsyncInProgressException {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (premiumOwned && PREMIUM_SKU.equals(sku)) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                            new Purchase(sku, extraData));
                } else {
                    listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
                }
            }
        });
    }

    /** The purchase flow never leaves the app, so no activity result is ever the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() throws IabAsyncInProgressException {
        handler.removeCallbacksAndMessages(null);
    }
}
