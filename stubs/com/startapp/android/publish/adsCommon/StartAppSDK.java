// Stand-in for the StartApp InApp SDK 3.x (com.startapp.android.publish), an ad service that cannot
// be had here: the SDK's start-up, which has nothing to start here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String applicationId, boolean returnAdsEnabled) {
    }
}
