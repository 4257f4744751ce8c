package com.ixmezo.photoblender;

import android.view.View;

class CommentIconClickListener implements View.OnClickListener{


    final PostViewHolder ad;

    CommentIconClickListener(PostViewHolder ad){
        this.ad = ad;
    }

    @Override
    public void onClick(View v){
        // Forwards the click to the holder's listener as a comment click.
        ad.listener.onCommentClick();
    }
}
