package com.ixmezo.photoblender;

import android.view.View;

class LikeIconClickListener implements View.OnClickListener{

    final PostViewHolder holder;

    LikeIconClickListener(PostViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v){
        // Forwards the click to the holder's listener as a like click.
        holder.listener.onLikeClick();
    }
}
