// Stand-in for the maker's in-house ad service (com.quareto.adslibrary.InHouseAd), which cannot be
// reached: a full-screen cross-promotion ad. Nothing is fetched; the ad is a placeholder image shown
// through the library's layout activity_interstitial, and its close button dismisses it. Once one
// has been loaded it counts as cached.
package com.quareto.adslibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class InHouseAd {
    private static boolean cached;

    private final Activity activity;

    public InHouseAd(Activity activity, String packageName, String devName) {
        this.activity = activity;
    }

    public static boolean hasCachedAds() {
        return cached;
    }

    public static void showCachedAd(Activity activity, String packageName, String devName) {
        new InHouseAd(activity, packageName, devName).show();
    }

    public void loadAndShow() {
        cached = true;
        show();
    }

    private void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(AdsLayoutIds.activity_interstitial);
        dialog.findViewById(ViewIds.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
