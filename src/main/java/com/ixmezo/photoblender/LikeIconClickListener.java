package com.ixmezo.photoblender;

import android.view.View;

class LikeIconClickListener implements View.OnClickListener{

    final PostViewHolder ad;

    LikeIconClickListener(PostViewHolder ad){
        this.ad = ad;
    }

    @Override
    public void onClick(View v){
        // Forwards the click to the holder's listener as a like click.
        ad.listener.onLikeClick();
    }
}
