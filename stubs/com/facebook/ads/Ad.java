// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk 5.x), an ad
// service that cannot run here: the type of every ad.
package com.facebook.ads;

public interface Ad {
}
