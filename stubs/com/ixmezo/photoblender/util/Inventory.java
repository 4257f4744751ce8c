// Stand-in for the in-app billing helper's Inventory (Google Play billing service, not available here).
package com.ixmezo.photoblender.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Details and purchases kept by sku; a repeat sku replaces the earlier entry.
 */
public class Inventory {
    private final Map<String, SkuDetails> skuMap = new HashMap<>();
    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    Inventory() {
    }

    public boolean hasDetails(String sku) {
        return skuMap.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    void addSkuDetails(SkuDetails details) {
        skuMap.put(details.getSku(), details);
    }

    void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }

    @Override
    public String toString() {
        return "Inventory: details " + skuMap.keySet() + ", purchases " + purchaseMap.keySet();
    }
}
