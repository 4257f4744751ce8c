package com.ixmezo.photoblender;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;

import com.facebook.ads.InterstitialAd;
import com.quareto.adslibrary.AdsStringIds;

import th.com.blenderapril.R;

/**
 * Runs an action behind an ad: showAd shows a short "loading ads" dialog, DismissDialogTask closes
 * it, and AdDismissListener then runs the callback and shows the interstitial (or an in-house ad
 * when none is loaded).
 */
class ActionDialogHelper {

    interface ActionCallback {
        void onComplete();
    }

    final Activity activity;
    InterstitialAd interstitialAd;
    Dialog dialog;

    ActionDialogHelper(Activity activity) {
        this.activity = activity;
    }

    void loadAd() {
        interstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial_placement));
        interstitialAd.loadAd();
    }

    void showAd(ActionCallback callback) {
        dialog = ProgressDialog.show(activity, "", activity.getString(AdsStringIds.loadingads), true);
        dialog.setOnDismissListener(new AdDismissListener(this, callback));
        new Handler().postDelayed(new DismissDialogTask(this), 1000L);
    }

    void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
