/*
 * This Runnable builds the final edited image and then dismisses the progress dialog. It trims
 * transparent borders from PhotoEditor.sourceBitmap, flattens the result onto a new ARGB_8888
 * bitmap stored in PhotoEditor.resultBitmap, and picks what the editor's outputBitmap becomes. Any
 * Exception or Error falls back to the untrimmed source for both bitmaps, and the dialog is
 * dismissed after either path.
 */
package com.ixmezo.photoblender;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

        class BitmapRenderTask implements Runnable {
            final SaveImageClickListener owner;
            final Bitmap source;
            final ProgressDialog progressDialog;

            BitmapRenderTask(SaveImageClickListener owner, Bitmap source, ProgressDialog progressDialog) {
                this.owner = owner;
                this.source = source;
                this.progressDialog = progressDialog;
            }

            @Override
            public void run() {
                try {
                    Bitmap trimmed = PhotoEditor.trimTransparent(PhotoEditor.sourceBitmap);
                    PhotoEditor.resultBitmap = Bitmap.createBitmap(trimmed.getWidth(), trimmed.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(PhotoEditor.resultBitmap);
                    // Filling white first means pixels left transparent by the trim come out white
                    // in the flattened result.
                    c.drawColor(Color.WHITE);
                    c.drawBitmap(trimmed, 0f, 0f, null);
                    // With ads disabled, the output is the plain flattened image. Otherwise the
                    // source overlay is drawn on top only when AuthUtils reports no current user
                    // id.
                    if (owner.editor.preferences.getBoolean("isAdsDisabled", false)) {
                        owner.editor.outputBitmap = PhotoEditor.resultBitmap;
                    } else {
                        if (AuthUtils.getCurrentUserId() == null) {
                            owner.editor.outputBitmap = owner.editor.overlayBitmap(PhotoEditor.resultBitmap, source);
                        } else {
                            owner.editor.outputBitmap = PhotoEditor.resultBitmap;
                        }
                    }
                    // This delays the dismiss below by one second after rendering finishes.
                    Thread.sleep(1000L);
                } catch (Exception | Error ex) {
                    PhotoEditor.resultBitmap = PhotoEditor.sourceBitmap;
                    owner.editor.outputBitmap = PhotoEditor.resultBitmap;
                }
                progressDialog.dismiss();
            }
        }
