// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk 5.x), an ad
// service that cannot run here: the callbacks of a native ad.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
