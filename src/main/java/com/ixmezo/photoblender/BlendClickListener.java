/*
 * Forwards a click to the holder's listener as a blend click, passing no view data.
 */
package com.ixmezo.photoblender;

import android.view.View;

class BlendClickListener implements View.OnClickListener {
    final PostViewHolder holder;

    BlendClickListener(PostViewHolder postviewholder) {
        holder = postviewholder;
    }

    public void onClick(View view) {
        holder.listener.onBlendClick();
    }
}
