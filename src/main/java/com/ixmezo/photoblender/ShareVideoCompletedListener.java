/*
 * Video ad listener that saves the share screen's image once the video completes, calling
 * saveImage with false.
 */
package com.ixmezo.photoblender;

import com.startapp.android.publish.adsCommon.VideoListener;

class ShareVideoCompletedListener implements VideoListener {
    final ShareActivity activity;

    ShareVideoCompletedListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onVideoCompleted() {
        activity.saveImage(false);
    }
}
