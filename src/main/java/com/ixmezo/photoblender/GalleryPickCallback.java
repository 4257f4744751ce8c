package com.ixmezo.photoblender;

import android.net.Uri;

/**
 * Holds the uri and text until the action is chosen, then passes them to handleImageAction.
 */
class GalleryPickCallback implements ActionDialogHelper.ActionCallback {
    final GalleryActivity activity;
    final Uri uri;
    final String text1;

    GalleryPickCallback(GalleryActivity galleryActivity, Uri uri2, String str) {
        activity = galleryActivity;
        uri = uri2;
        text1 = str;
    }

    @Override
    public void onComplete() {
        activity.handleImageAction(uri, text1);
    }
}
