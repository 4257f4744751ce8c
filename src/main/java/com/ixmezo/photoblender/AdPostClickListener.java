package com.ixmezo.photoblender;

import android.view.View;

import com.ixmezo.photoblender.model.Post;

/**
 * Forwards the post captured at bind time to the holder's post-click listener.
 */
class AdPostClickListener implements View.OnClickListener {
    final PostViewHolder adScreen;
    final com.ixmezo.photoblender.model.Post post;

    AdPostClickListener(PostViewHolder adScreen, Post post) {
        this.adScreen=adScreen;
        this.post=post;
    }

    @Override
    public void onClick(View view) {
        adScreen.listener.onLikesClick(post);
    }
}
