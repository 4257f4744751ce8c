/*
 * When the action dialog is dismissed, this reports completion to the callback and then shows one
 * ad. It picks the helper's interstitial if one exists and has loaded. Failing that, it shows a
 * cached in-house ad, and failing that, it loads and shows a new in-house ad built from the
 * activity, its package name and the dev_name string.
 */
package com.ixmezo.photoblender;

import android.content.DialogInterface;

import com.quareto.adslibrary.InHouseAd;

import th.com.blenderapril.R;

        class AdDismissListener implements DialogInterface.OnDismissListener {
            final ActionDialogHelper helper;
            final ActionDialogHelper.ActionCallback callback;

            AdDismissListener(ActionDialogHelper helper, ActionDialogHelper.ActionCallback callback) {
                this.helper = helper;
                this.callback = callback;
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Completion is reported before any ad branch, so the callback runs even when no
                // ad can be shown.
                callback.onComplete();
                if (helper.interstitialAd != null && helper.interstitialAd.isAdLoaded()) {
                    helper.interstitialAd.show();
                } else {
                    if (InHouseAd.hasCachedAds()) {
                        InHouseAd.showCachedAd(helper.activity, helper.activity.getPackageName(), helper.activity.getResources().getString(R.string.dev_name));
                    } else {
                        new InHouseAd(helper.activity, helper.activity.getPackageName(), helper.activity.getResources().getString(R.string.dev_name)).loadAndShow();
                    }
                }
            }
        }
