/*
 * Handles the finished in-app inventory query for SplashActivity. It does nothing when the
 * activity's billing helper is null or the query failed. When details for the premium product are
 * present, it logs them and caches price, currency code, title and description in the activity's
 * preferences. It then stores under "isAdsDisabled" what handleSetupResult returns for the owned
 * purchase.
 */
package com.ixmezo.photoblender;

import android.content.SharedPreferences;
import android.util.Log;

import com.ixmezo.photoblender.util.IabHelper;
import com.ixmezo.photoblender.util.IabResult;
import com.ixmezo.photoblender.util.Inventory;
import com.ixmezo.photoblender.util.Purchase;

/**
 * QueryInventoryFinishedListener for IAP inventory check.
 */
class PurchaseInventoryListener implements IabHelper.QueryInventoryFinishedListener {
  final SplashActivity activity;

  PurchaseInventoryListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
    // Starts as false, so when the product has details but no purchase, false is written and
    // replaces any earlier true value.
    Boolean isAdsDisabled = false;
    if (activity.billingHelper == null) return;

    if (result.isFailure()) {
      return;
    }
    // If the product has no details, no preference changes, so values from an earlier run stay as
    // they were.
    if (inventory.hasDetails("com.ixmezo.photoblender.premium")) {
        Log.e("result", "" + result.toString());
        Log.e("inventory", "" + inventory.toString());
        Log.e("inventory detail", "" + inventory.hasDetails("com.ixmezo.photoblender.premium"));
        Log.e("inventory type", "" + inventory.getSkuDetails("com.ixmezo.photoblender.premium").getType());
        Log.e("inventory price", "" + inventory.getSkuDetails("com.ixmezo.photoblender.premium").getPrice());
        Log.e("inventory CurrencyCode", "" + inventory.getSkuDetails("com.ixmezo.photoblender.premium").getCurrencyCode());
        Log.e("inventory Micros", "" + inventory.getSkuDetails("com.ixmezo.photoblender.premium").getPriceMicros());
        Log.e("inventory title", "" + inventory.getSkuDetails("com.ixmezo.photoblender.premium").getTitle());
        Log.e("inventory description", "" + inventory.getSkuDetails("com.ixmezo.photoblender.premium").getDescription());

        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString("price", inventory.getSkuDetails("com.ixmezo.photoblender.premium").getPrice());
        editor.putString("currencycode", inventory.getSkuDetails("com.ixmezo.photoblender.premium").getCurrencyCode());
        editor.putString("title", inventory.getSkuDetails("com.ixmezo.photoblender.premium").getTitle());
        editor.putString("description", inventory.getSkuDetails("com.ixmezo.photoblender.premium").getDescription());
        // commit writes synchronously on the calling thread, and the cached product fields are
        // saved before the purchase is checked.
        editor.commit();

      Purchase purchase = inventory.getPurchase("com.ixmezo.photoblender.premium");
      if (purchase != null) {
        isAdsDisabled = activity.handleSetupResult(purchase);
      }
      Log.e("isAdsDisabled", "" + isAdsDisabled);
      SharedPreferences.Editor adsEditor = activity.preferences.edit();
      adsEditor.putBoolean("isAdsDisabled", isAdsDisabled);
      adsEditor.commit();
    }
  }
}
