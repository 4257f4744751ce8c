package com.ixmezo.photoblender;

import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import th.com.blenderapril.R;

/**
 * The zoomable view reads its picture in the background: a picture that cannot be read shows
 * check_import and closes the post screen.
 */
class PostImageLoadListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
    final PostActivity activity;

    PostImageLoadListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoadError(Exception e) {
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.check_import), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
