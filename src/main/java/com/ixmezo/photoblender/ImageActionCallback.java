/*
 * ActionDialogHelper callback that, on completion, hands the stored uri and purpose string back to
 * GalleryActivity.handleImageAction.
 */
package com.ixmezo.photoblender;

import android.net.Uri;

class ImageActionCallback implements ActionDialogHelper.ActionCallback {
    final GalleryActivity activity;
    final Uri uri;
    final String purpose;

    ImageActionCallback(GalleryActivity galleryActivity, Uri uri2, String purpose) {
        activity = galleryActivity;
        uri = uri2;
        this.purpose = purpose;
    }

    @Override
    public void onComplete() {
        activity.handleImageAction(uri, purpose);
    }
}
