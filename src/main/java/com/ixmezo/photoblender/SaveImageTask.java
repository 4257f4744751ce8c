/*
 * This Runnable saves the editor's rendered image to shared storage, records where it went, and
 * then dismisses the progress dialog. It reaches the editor through owner.editorHolder.editor and
 * writes savedName and savedPath there. If the folder can neither be found nor created, a toast is
 * shown and the method returns early. Other exceptions are swallowed.
 */
package com.ixmezo.photoblender;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

        /**
         * Writes outputBitmap as a JPEG at quality 100 into DCIM/Photo Overlays as
         * Photo_<millis>.jpg.
         */
        class SaveImageTask implements Runnable {
            /**
             * The owner is used only to reach the editor that holds outputBitmap, savedName and
             * savedPath.
             */
            final SaveAfterRenderListener owner;
            final ProgressDialog progressDialog;

            SaveImageTask(SaveAfterRenderListener owner, ProgressDialog progressDialog) {
                this.owner = owner;
                this.progressDialog = progressDialog;
            }

            @Override
            public void run() {
                try {
                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File myDir = new File(file, "/Photo Overlays");

                    // An existing folder is used as is; otherwise mkdirs tries to create it with
                    // any missing parents, and the method stops only if both fail.
                    boolean isDirectoryCreated = myDir.exists();
                    if (!isDirectoryCreated) {
                        isDirectoryCreated = myDir.mkdirs();
                    }
                    if (!isDirectoryCreated) {
                        Log.d("", "Can't create directory to save image.");
                        Toast.makeText(owner.editorHolder.editor.getApplicationContext(), "Can't create directory to save image.",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    // savedName and savedPath are set before writing; a failed write clears
                    // savedPath again.
                    owner.editorHolder.editor.savedName = "Photo_" + System.currentTimeMillis() + ".jpg";
                    // The millisecond timestamp keeps names distinct across saves. A file that
                    // already has the same name is overwritten, because FileOutputStream truncates
                    // it.
                    owner.editorHolder.editor.savedPath = myDir.getPath() + File.separator + owner.editorHolder.editor.savedName;

                    File imageFile = new File(owner.editorHolder.editor.savedPath);

                    try {
                        if (!imageFile.exists())
                            imageFile.createNewFile();
                        // try-with-resources closes the stream even if compress throws; 100 is the
                        // highest value on the 0–100 quality scale.
                        try (FileOutputStream fOut = new FileOutputStream(imageFile)) {
                            owner.editorHolder.editor.outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                            fOut.flush();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Nothing was saved, so there is nothing to share.
                        owner.editorHolder.editor.savedPath = null;
                    }

                    // This keeps the dialog up for one more second after the write.
                    Thread.sleep(1000L);
                } catch (Exception ignored) {
                }
                progressDialog.dismiss();
            }
        }
