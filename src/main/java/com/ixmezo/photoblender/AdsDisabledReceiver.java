/*
 * Reacts to a broadcast by saving the share screen's edited image, but only when the stored
 * "isAdsDisabled" preference is true and an edited bitmap already exists.
 */
package com.ixmezo.photoblender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AdsDisabledReceiver extends BroadcastReceiver {
    final ShareActivity activity;

    AdsDisabledReceiver(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.sharedPrefs.getBoolean("isAdsDisabled", false)) {
            if (activity.editedBitmap != null) {
                activity.saveImage(false);
            }
        }
    }
}
