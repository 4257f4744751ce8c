/*
 * A click reports a "like" post click to the listener of the holder that the runnable carries.
 */
package com.ixmezo.photoblender;

import android.view.View;

class PostPhotoClickListener implements View.OnClickListener {
    final ImageSizeRunnable runnable;

    PostPhotoClickListener(ImageSizeRunnable imagesizerunnable) {
        runnable = imagesizerunnable;
    }

    public void onClick(View view) {
        runnable.holder.listener.onPostClick("like");
    }
}
