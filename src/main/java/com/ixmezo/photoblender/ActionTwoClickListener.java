package com.ixmezo.photoblender;

import android.view.View;

class ActionTwoClickListener implements View.OnClickListener {
    final PostViewHolder holder;

    ActionTwoClickListener(PostViewHolder postviewholder) {
        holder = postviewholder;
    }

    public void onClick(View view) {
        holder.listener.onFollowClick();
    }
}
