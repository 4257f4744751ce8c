// Stand-in for the StartApp InApp SDK 3.x (com.startapp.android.publish), an ad service that cannot
// be had here: a full-screen ad. loadAd posts the load on the main looper,
// after which the ad is ready; showAd shows no video but reports the rewarded video completed to
// its VideoListener (posted on the main looper). Each loaded ad shows once.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd {
    public enum AdMode {
        REWARDED_VIDEO
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoListener videoListener;
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public boolean loadAd(AdMode mode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        if (!ready) {
            return false;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (videoListener != null) {
                    videoListener.onVideoCompleted();
                }
            }
        });
        return true;
    }

    /** Closes a shown ad; no ad stays on screen here, so there is nothing to close. */
    public void close() {
    }
}
