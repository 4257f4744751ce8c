package com.ixmezo.photoblender;

import android.view.View;

class ActionOneClickListener implements View.OnClickListener {
    final PostViewHolder holder;

    ActionOneClickListener(PostViewHolder postviewholder) {
        holder = postviewholder;
    }

    public void onClick(View view) {
        holder.listener.onBlendClick();
    }
}
