package com.ixmezo.photoblender;

import android.view.View;

class PostPhotoClickListener implements View.OnClickListener {
    final ImageSizeRunnable holder;

    PostPhotoClickListener(ImageSizeRunnable imagesizerunnable) {
        holder = imagesizerunnable;
    }

    public void onClick(View view) {
        holder.holder.listener.onPostClick("like");
    }
}
