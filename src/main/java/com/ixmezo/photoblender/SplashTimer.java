/*
 * Countdown for the splash screen that acts only when time runs out, since ticks do nothing. On
 * Android 6.0 and later, a missing camera, read-storage or write-storage permission hands control
 * to SplashActivity.showPermissionDialog and keeps the splash open. Otherwise, and on older
 * versions where permissions are granted at install, it opens WelcomeActivity and finishes the
 * splash.
 */
package com.ixmezo.photoblender;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;

class SplashTimer extends CountDownTimer {
    final SplashActivity activity;

    SplashTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onTick(long millisUntilFinished) {
        // no-op
    }

    public void onFinish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.showPermissionDialog();
                return;
            }
        }

        activity.startActivity(new Intent(activity, WelcomeActivity.class));
        activity.finish();
    }
}
