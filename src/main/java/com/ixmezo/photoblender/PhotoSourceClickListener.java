/*
 * Prepares for picking a new photo: hides the side panel, closes both the adjust and background
 * panels and resets their icons, deletes three leftover image files, then opens a dialog offering
 * camera, gallery and browser sources. Each file goes through the same deletion steps followed by
 * a media-scanner notification, and each of the dialog's three buttons gets a listener holding
 * this listener and the dialog.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;

import th.com.blenderapril.R;

class PhotoSourceClickListener implements View.OnClickListener {
    final MainActivity activity;

    PhotoSourceClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View view) {
        activity.setPanelVisible(false);
        // Both panels are closed with their hidden flags set to true, the state the toggle
        // listeners read as closed, so their next click opens them.
        MainActivity.adjustLayout.setVisibility(View.GONE);
        MainActivity.adjustHidden = true;
        MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.adjust, 0, 0);
        MainActivity.backgroundLayout.setVisibility(View.GONE);
        MainActivity.backgroundHidden = true;
        MainActivity.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.backs, 0, 0);
        try {
            Uri parse = Uri.parse(Environment.getExternalStorageDirectory() + "/MUS.png");
            File file = new File(parse.getPath());
            // Deletion is tried up to three ways: the plain path, the canonical path, and finally
            // Context.deleteFile on the bare name, which acts only within the app's private files
            // directory. Each later attempt runs only if the file still exists.
            file.delete();

            if (file.exists()) {
                file.getCanonicalFile().delete();

                if (file.exists()) {
                    activity.getApplicationContext().deleteFile(file.getName());
                }
            }

            // Runs whether or not the deletion succeeded.
            activity.notifyMediaScannerService(file);
            Uri parse2 = Uri.parse(Environment.getExternalStorageDirectory() + "/UPM.jpg");
            File file2 = new File(parse2.getPath());
            file2.delete();

            if (file2.exists()) {
                file2.getCanonicalFile().delete();

                if (file2.exists()) {
                    activity.getApplicationContext().deleteFile(file2.getName());
                }
            }

            activity.notifyMediaScannerService(file2);

            // Unlike the two files above, this path is a fixed file URI rather than one built from
            // getExternalStorageDirectory.
            Uri parse3 = Uri.parse("file:///sdcard/DCIM/share.png");

            File file3 = new File(parse3.getPath());
            file3.delete();

            if (file3.exists()) {
                file3.getCanonicalFile().delete();

                if (file3.exists()) {
                    activity.getApplicationContext().deleteFile(file3.getName());
                }
            }

            activity.notifyMediaScannerService(file3);

        } catch (IOException e) {
            e.printStackTrace();
        }

        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_photo_source);
        dialog.findViewById(R.id.cam).setOnClickListener(new CameraCaptureClickListener(this, dialog));
        dialog.findViewById(R.id.gal).setOnClickListener(new GalleryOptionClickListener(this, dialog));
        dialog.findViewById(R.id.btn_pixabay).setOnClickListener(new BrowserOptionClickListener(this, dialog));
        dialog.show();
    }
}
