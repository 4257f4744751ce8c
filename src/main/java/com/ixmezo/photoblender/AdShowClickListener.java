package com.ixmezo.photoblender;

import android.view.View;

class AdShowClickListener implements View.OnClickListener{

    final PostViewHolder ad;

    AdShowClickListener(PostViewHolder ad){
        this.ad = ad;
    }

    @Override
    public void onClick(View v){
        // Forwards the click to the holder's listener as a show click.
        ad.listener.onLikeClick();
    }
}
