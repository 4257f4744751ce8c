package com.ixmezo.photoblender;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final ImageSizeRunnable holder;

    LikeClickListener(ImageSizeRunnable imagesizerunnable) {
        holder = imagesizerunnable;
    }

    public void onClick(View view) {
        holder.holder.listener.onPostClick("like");
    }
}
