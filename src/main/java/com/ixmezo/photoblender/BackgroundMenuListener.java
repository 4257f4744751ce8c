/*
 * Handles picks from MainActivity's background thumbnail menu by action code. Code 0 opens a color
 * picker that starts on the activity's backgroundColor and reports to ColorPickerListener. Code 1
 * starts the camera, which writes into a new file shared through a FileProvider URI. Code 2
 * deletes leftover image files and opens a gallery chooser. Any other code hands the message to
 * selectBackground. The camera and gallery results return to MainActivity under
 * REQUEST_BACKGROUND_CAMERA and REQUEST_BACKGROUND_GALLERY, and the capture target is kept in
 * activity.cameraFile.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.List;

import th.com.blenderapril.R;
import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundMenuListener implements ThumbnailAdapter.OnItemSelectedListener {
    final MainActivity activity;

    BackgroundMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int action, String message) {
        if (action == 0) {
            new AmbilWarnaDialog(
                    activity,
                    activity.backgroundColor,
                    new ColorPickerListener(this)).show();
        } else if (action == 1) {
            Intent takePictureIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // The file sits at the root of external storage. An old copy is deleted and a new
            // empty one is created so the camera writes to a fresh file. If createNewFile throws,
            // only the trace is printed, and the exists() check below skips the launch when no
            // file is there.
            activity.cameraFile = new File(Environment
                    .getExternalStorageDirectory(), ".UPM.jpg");

            if (activity.cameraFile.exists()) {
                activity.cameraFile.delete();
            }
            try {
                activity.cameraFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (activity.cameraFile != null && activity.cameraFile.exists()) {
                // The authority is the package name plus ".provider", and it must match the
                // FileProvider declared for the app. getUriForFile throws IllegalArgumentException
                // if the file lies outside that provider's configured paths.
                String authority = activity.getApplicationContext().getPackageName() + ".provider";
                Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(), authority, activity.cameraFile);
                // Each activity that can handle the capture intent gets read and write access to
                // the content URI by package name, because another app cannot open it otherwise.
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, photoURI, (Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                }
                // EXTRA_OUTPUT makes the camera save the full image to photoURI instead of
                // returning a small thumbnail in the result.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                takePictureIntent.addFlags((Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                activity.startActivityForResult(takePictureIntent, MainActivity.REQUEST_BACKGROUND_CAMERA);
            }
        } else if (action == 2) {
            // Three files are removed in turn. Each first gets a plain delete. While it still
            // exists, a delete through its canonical path follows, then the app's private-file
            // delete by name. getCanonicalFile can throw IOException, which skips the rest of the
            // cleanup but still lets the picker below open.
            try {
                Uri uri = Uri.parse(Environment
                        .getExternalStorageDirectory() + "/MUS.png");
                File fdelete;
                fdelete = new File(uri.getPath());
                fdelete.delete();
                if (fdelete.exists()) {
                    fdelete.getCanonicalFile().delete();
                    if (fdelete.exists()) {
                        activity.getApplicationContext().deleteFile(
                                fdelete.getName());
                    }
                }
                // The media scanner is told about each path after its delete, whether or not a
                // file was there.
                activity.notifyMediaScannerService(fdelete);
                uri = Uri.parse(Environment
                        .getExternalStorageDirectory() + "/UPM.jpg");
                fdelete = new File(uri.getPath());
                fdelete.delete();
                if (fdelete.exists()) {
                    fdelete.getCanonicalFile().delete();
                    if (fdelete.exists()) {
                        activity.getApplicationContext().deleteFile(
                                fdelete.getName());
                    }
                }
                activity.notifyMediaScannerService(fdelete);
                // Unlike the first two, this path is a fixed file URI and not built from
                // getExternalStorageDirectory().
                uri = Uri.parse("file:///sdcard/DCIM/share.png");
                fdelete = new File(uri.getPath());
                fdelete.delete();
                if (fdelete.exists()) {
                    fdelete.getCanonicalFile().delete();
                    if (fdelete.exists()) {
                        activity.getApplicationContext().deleteFile(
                                fdelete.getName());
                    }
                }
                activity.notifyMediaScannerService(fdelete);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The picker opens only when external storage is mounted; otherwise the tap has no
            // visible effect.
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_PICK);
                activity.startActivityForResult(
                        Intent.createChooser(photoPickerIntent, activity.getApplicationContext().getString(R.string.selectfrom)),
                        MainActivity.REQUEST_BACKGROUND_GALLERY);
            }
        } else {
            // Any code other than 0, 1 or 2 reaches here, and message is passed unchanged.
            activity.selectBackground(message);
        }
    }
}
