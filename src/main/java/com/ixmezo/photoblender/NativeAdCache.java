/*
 * Pool of loaded native ads held in the static ads list, which NativeAdLoadListener fills as loads
 * finish. Every cache instance walks that shared list with its own cursor.
 */
package com.ixmezo.photoblender;

import android.content.Context;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import th.com.blenderapril.R;

public class NativeAdCache {
    static List<NativeAd> ads = new ArrayList<>();
    private int adIndex = 0;

    public NativeAdCache() {
        adIndex = 0;
    }

    /**
     * Round-robin: with three ads and adIndex 2, it returns ads[2] and wraps adIndex back to 0. It
     * returns null while no ad has loaded.
     */
    public NativeAd nextAd() {
        if (ads.size() <= 0) {
            return null;
        }
        NativeAd nextAd = ads.get(adIndex);
        adIndex++;
        if (adIndex >= ads.size()) {
            adIndex = 0;
        }
        return nextAd;
    }

    public static void loadAds(Context context, int numberOfAds) {
        for (int i = 0; i < numberOfAds; i++) {
            loadAd(context, i, 0);
        }
    }

    public static void loadAd(Context context, int i, int retryCount) {
        NativeAd ad = new NativeAd(context, context.getResources().getString(R.string.native_ad_unit_id));
        ad.setAdListener(new NativeAdLoadListener(retryCount, context, i, ad));
        ad.loadAd();
    }
}
