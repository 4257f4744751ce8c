/*
 * Click handler that passes the post captured at construction to the holder's listener, through
 * its onLikesClick callback.
 */
package com.ixmezo.photoblender;

import android.view.View;

import com.ixmezo.photoblender.model.Post;

class RemixFromClickListener implements View.OnClickListener {
    final PostViewHolder holder;
    final com.ixmezo.photoblender.model.Post post;

    RemixFromClickListener(PostViewHolder holder, Post post) {
        this.holder=holder;
        this.post=post;
    }

    @Override
    public void onClick(View view) {
        // holder.listener is read at click time, so whichever listener the holder has then
        // receives the post.
        holder.listener.onLikesClick(post);
    }
}
