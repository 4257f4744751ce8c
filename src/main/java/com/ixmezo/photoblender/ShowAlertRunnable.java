/*
 * Builds and shows a one-button alert for BillingManager; it is posted with runOnUiThread so the
 * dialog is created on the UI thread.
 */
package com.ixmezo.photoblender;

import android.app.AlertDialog;
import android.util.Log;

class ShowAlertRunnable implements Runnable {
    final BillingManager manager;
    final String message;

    ShowAlertRunnable(BillingManager manager, String message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder bld = new AlertDialog.Builder(this.manager.activity);
        bld.setMessage(this.message);
        // A null listener means OK just closes the dialog.
        bld.setNeutralButton("OK", null);
        Log.d("Photo Overlays", "Showing alert dialog: " + this.message);
        bld.create().show();
    }
}
