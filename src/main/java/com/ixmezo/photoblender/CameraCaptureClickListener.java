/*
 * Launches the system camera so the photo is written to a fixed file on external storage. The file
 * is first recreated empty and exposed through the app's FileProvider authority, which is the
 * package name plus ".provider". Each activity that can handle the capture intent is granted read
 * and write access to it. The result comes back to the activity under REQUEST_LAYER_CAMERA.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Click listener: launch camera to capture a photo.
 */
class CameraCaptureClickListener implements View.OnClickListener {
  final PhotoSourceClickListener owner;
  final Dialog dialog;

  CameraCaptureClickListener(PhotoSourceClickListener owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // The path is stored on the activity so that its result handling can find the photo after the
    // camera returns.
    owner.activity.cameraFile = new File(Environment.getExternalStorageDirectory(), ".UPM.jpg");
    if (owner.activity.cameraFile.exists())
      owner.activity.cameraFile.delete();
    try {
      // Deleting and then creating leaves an empty file, so no photo from an earlier capture stays
      // in place.
      owner.activity.cameraFile.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }
    if (owner.activity.cameraFile != null && owner.activity.cameraFile.exists()) {
      Uri photoUri = FileProvider.getUriForFile(owner.activity.getApplicationContext(),
          owner.activity.getApplicationContext().getPackageName() + ".provider",
          owner.activity.cameraFile);
      List<ResolveInfo> resInfoList = owner.activity.getPackageManager()
          .queryIntentActivities(photoCaptureIntent, PackageManager.MATCH_DEFAULT_ONLY);

      // The per-package grants cover each camera app that could resolve the intent, in addition to
      // the flags set on the intent itself.
      for (ResolveInfo resolveInfo : resInfoList) {
        String packageName = resolveInfo.activityInfo.packageName;
        owner.activity.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      }
      photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
      photoCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      owner.activity.startActivityForResult(photoCaptureIntent, MainActivity.REQUEST_LAYER_CAMERA);
    }
    // The dialog is dismissed whether or not the camera was launched.
    dialog.dismiss();
  }
}
