// Stand-in for the in-app billing helper's SkuDetails (Google Play billing service, not available here).
package com.ixmezo.photoblender.util;

/**
 * Values are given as they are, unlike the billing sample's SkuDetails, which parses them from
 * JSON and prints that JSON.
 */
public class SkuDetails {
    private final String type;
    private final String sku;
    private final String title;
    private final String price;
    private final String currencyCode;
    private final long priceMicros;
    private final String description;

    SkuDetails(String type, String sku, String title, String price, String currencyCode, long priceMicros,
               String description) {
        this.type = type;
        this.sku = sku;
        this.title = title;
        this.price = price;
        this.currencyCode = currencyCode;
        this.priceMicros = priceMicros;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " " + price;
    }
}
