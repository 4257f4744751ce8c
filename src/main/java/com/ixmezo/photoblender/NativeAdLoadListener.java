/*
 * Load callbacks for one native ad request. Each callback either adds the ad to NativeAdCache's
 * shared list or starts a fresh request for the same position, carrying retryCount forward from
 * request to request.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

final class NativeAdLoadListener implements NativeAdListener {

    /**
     * The retry count.
     */
    final int retryCount;

    /**
     * The context.
     */
    final Context context;

    /**
     * The position.
     */
    final int position;

    /**
     * The native ad.
     */
    final NativeAd ad;

    /**
     * Constructs a new instance.
     *
     * @param retry the new retry count.
     * @param ctx the new context.
     * @param pos the new position.
     * @param nativeAd the new native ad.
     */
    NativeAdLoadListener(final int retry, final Context ctx, final int pos, final NativeAd nativeAd) {
        this.retryCount    = retry;
        this.context  = ctx;
        this.position = pos;
        this.ad       = nativeAd;
    }

    @Override
    public final void onAdClicked(final Ad ad) {
        Log.i("NativeAdsHelperTest", "onAdClicked");
        Log.i("NativeAdsHelperTest", "onAdClicked");
    }

    @Override
    public final void onAdLoaded(final Ad ad) {
        Log.i("NativeAdsHelperTest", "onAdLoaded");

        // Only the exact instance this listener was attached to is cached. A callback for any
        // other ad object is handled like a failure.
        if (this.ad != null && this.ad == ad) {
            NativeAdCache.ads.add(this.ad);
            return;
        }

        // Retries fire while retryCount is 0, 1 or 2, so one slot makes at most four requests: the
        // first one plus three retries.
        if (this.retryCount < 3) {
            NativeAdCache.loadAd(this.context, this.position, this.retryCount + 1);
        }
    }

    @Override
    public final void onError(final Ad ad, final AdError adError) {
        Log.i("NativeAdsHelperTest", "onError");
        // Each retry builds a new NativeAd with its own listener through loadAd. This listener's
        // ad is not loaded again.
        if (this.retryCount < 3) {
            NativeAdCache.loadAd(this.context, this.position, this.retryCount + 1);
        }
    }

    @Override
    public final void onLoggingImpression(final Ad ad) {
        Log.i("NativeAdsHelperTest", "onLoggingImpression");
        Log.i("NativeAdsHelperTest", "onLoggingImpression");
    }

    @Override
    public final void onMediaDownloaded(final Ad ad) {
        Log.i("NativeAdsHelperTest", "onMediaDownloaded");
    }
}
