package com.ixmezo.photoblender;

import android.content.DialogInterface;

import com.quareto.adslibrary.InHouseAd;

import th.com.blenderapril.R;

        /**
         * Runs the callback first, then shows an ad. It prefers a loaded interstitial, then a
         * cached in-house ad, and otherwise loads and shows a new in-house ad.
         */
        class AdDismissListener implements DialogInterface.OnDismissListener {
            final ActionDialogHelper ownerOuter;
            final ActionDialogHelper.ActionCallback callbackRef;

            AdDismissListener(ActionDialogHelper ownerOuter, ActionDialogHelper.ActionCallback callbackRef) {
                this.ownerOuter = ownerOuter;
                this.callbackRef = callbackRef;
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                callbackRef.onComplete();
                if (ownerOuter.interstitialAd != null && ownerOuter.interstitialAd.isAdLoaded()) {
                    ownerOuter.interstitialAd.show();
                } else {
                    if (InHouseAd.hasCachedAds()) {
                        InHouseAd.showCachedAd(ownerOuter.activity, ownerOuter.activity.getPackageName(), ownerOuter.activity.getResources().getString(R.string.dev_name));
                    } else {
                        new InHouseAd(ownerOuter.activity, ownerOuter.activity.getPackageName(), ownerOuter.activity.getResources().getString(R.string.dev_name)).loadAndShow();
                    }
                }
            }
        }
