// Stand-in for the StartApp InApp SDK 3.x (com.startapp.android.publish), an ad service that cannot
// be had here: the SDK's start-up; it only remembers the app id.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    private static String appId;

    public static void init(Context context, String applicationId, boolean returnAdsEnabled) {
        appId = applicationId;
    }
}
