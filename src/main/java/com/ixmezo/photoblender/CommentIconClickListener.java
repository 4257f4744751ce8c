package com.ixmezo.photoblender;

import android.view.View;

class CommentIconClickListener implements View.OnClickListener{


    final PostViewHolder holder;

    CommentIconClickListener(PostViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v){
        // Forwards the click to the holder's listener as a comment click.
        holder.listener.onCommentClick();
    }
}
