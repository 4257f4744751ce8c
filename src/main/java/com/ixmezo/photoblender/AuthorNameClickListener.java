package com.ixmezo.photoblender;

import android.view.View;

/**
 * Opens the profile of the user whose key was captured when this listener was created.
 */
class AuthorNameClickListener implements View.OnClickListener {
    final PostViewHolder holder;
    final String key;

    AuthorNameClickListener(PostViewHolder holder, String key) {
        this.holder=holder;
        this.key=key;
    }

    @Override
    public void onClick(View view) {
        holder.openProfile(this.key);
    }
}
