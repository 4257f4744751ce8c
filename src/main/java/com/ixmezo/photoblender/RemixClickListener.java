/*
 * Forwards a click as the "remix" action to the post holder's listener, which decides what
 * happens.
 */
package com.ixmezo.photoblender;

import android.view.View;

class RemixClickListener implements View.OnClickListener {

    final PostViewHolder holder;

    RemixClickListener(PostViewHolder postviewholder) {
        holder = postviewholder;
    }

    public void onClick(View view) {
        holder.listener.onPostClick("remix");
    }
}
