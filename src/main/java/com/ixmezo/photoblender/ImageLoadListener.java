package com.ixmezo.photoblender;

import android.app.ProgressDialog;
import android.net.Uri;

import th.com.blenderapril.R;

class ImageLoadListener implements UriImageAdapter.OnImageClickListener {
    final MainActivity activity;

    ImageLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Uri uri) {
        // A non-cancelable dialog blocks input while ImageImportTask loads the URI on a background
        // thread. ImportDismissListener runs once it is dismissed.
        ProgressDialog progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.plzwait), true);
        progressDialog.setCancelable(false);

        new Thread(new ImageImportTask(this, uri, progressDialog)).start();
        progressDialog.setOnDismissListener(new ImportDismissListener(this));
    }
}
