/*
 * Passes a tapped gallery image to GalleryActivity.showImageOptions by its URI; the list position
 * is not used.
 */
package com.ixmezo.photoblender;

import android.net.Uri;

class GalleryPickListener implements UriImageAdapter.OnImageClickListener {
    final GalleryActivity activity;

    GalleryPickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Uri uri) {
        activity.showImageOptions(uri);
    }
}
