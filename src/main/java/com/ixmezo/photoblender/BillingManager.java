/*
 * Connects an activity to in-app billing: startBillingSetup creates the IabHelper and starts its
 * asynchronous setup, handleActivityResult passes purchase results back to it, and disposeHelper
 * releases it. Alerts go through runOnUiThread, so showAlert and reportError can be called from
 * any thread.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ixmezo.photoblender.util.IabHelper;
import com.ixmezo.photoblender.util.Purchase;

public class BillingManager {
    Activity activity;
    IabHelper helper;
    Boolean adsDisabled = Boolean.valueOf(false);
    String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    String payload = "ANY_PAYLOAD_STRING";
    SharedPreferences prefs;
    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedHandler(this);
    IabHelper.QueryInventoryFinishedListener inventoryListener = new InventoryQueryHandler(this);

    public BillingManager(Activity activity) {
        this.activity = activity;
    }

    boolean handleInventoryResult(Purchase purchase) {
        purchase.getDeveloperPayload();
        return true;
    }

    /**
     * Records the ad-free state twice: in adsDisabled and as isAdsDisabled=true through commit(),
     * which writes to storage before returning. prefs is assigned only by startBillingSetup, so
     * that call must come first.
     */
    final void disableAds() {
        this.adsDisabled = Boolean.valueOf(true);
        SharedPreferences.Editor ed = this.prefs.edit();
        ed.putBoolean("isAdsDisabled", true);
        ed.commit();
    }

    public void disposeHelper() throws IabHelper.IabAsyncInProgressException {
        Log.d("Photo Overlays", "Destroying helper.");
        try {
            // The null check and the reset to null let a second call skip dispose instead of
            // disposing the same helper again.
            if (this.helper != null) {
                this.helper.dispose();
                this.helper = null;
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    public void runSafelyOnUi() {
        try {
            // If this is already on the UI thread, runOnUiThread runs BillingUiRunnable at once,
            // so exceptions it throws are also caught here and shown as an alert.
            this.activity.runOnUiThread(new BillingUiRunnable(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            showAlert(ex.getMessage().toString());
        }
    }

    public void startBillingSetup() {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        Log.d("Photo Overlays", "Creating IAB helper.");
        this.helper = new IabHelper(this.activity, this.publicKey);
        this.helper.enableDebugLogging(false);
        Log.d("Photo Overlays", "Starting setup.");
        this.helper.startSetup(new BillingSetupListener(this));
    }

    void reportError(String error) {
        Log.e("Photo Overlays", "**** TrivialDrive Error: " + error);
        showAlert(error);
    }

    void showAlert(String message) {
        this.activity.runOnUiThread(new ShowAlertRunnable(this, message));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Photo Overlays", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // With no helper the result is reported as handled; false comes back only when the helper
        // does not consume it.
        if (this.helper == null) {
            return true;
        }
        if (!this.helper.handleActivityResult(requestCode, resultCode, data)) {
            return false;
        }
        Log.d("Photo Overlays", "onActivityResult handled by IABUtil.");
        return true;
    }
}
