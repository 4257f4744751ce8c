/*
 * Forwards a click to the post holder's listener as onFollowClick and keeps no state of its own.
 */
package com.ixmezo.photoblender;

import android.view.View;

class FollowAuthorClickListener implements View.OnClickListener {
    final PostViewHolder holder;

    FollowAuthorClickListener(PostViewHolder postviewholder) {
        holder = postviewholder;
    }

    public void onClick(View view) {
        holder.listener.onFollowClick();
    }
}
