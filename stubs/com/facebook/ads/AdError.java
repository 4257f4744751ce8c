// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk 5.x), an ad
// service that cannot run here: why an ad did not load (ads here always load, so none is made).
package com.facebook.ads;

public class AdError {
}
