package com.ixmezo.photoblender;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

/**
 * Click listener: when a required permission is missing on SDK 23+, cancels
 * the timer and shows the permission dialog again.
 */
class SplashPermissionClickListener implements View.OnClickListener {
  final SplashActivity activity;

  SplashPermissionClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Runtime permission checks apply only from API 23. Below that, a click does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
          || activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
          || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        // The timer is cancelled before the dialog appears, so it cannot run out while the user
        // answers.
        activity.countDownTimer.cancel();
        activity.showPermissionDialog();
      }
    }
  }
}
