/*
 * Expands or collapses a post's text: a view limited to 6 lines becomes unlimited, and any other
 * limit is reset to 6, so clicks alternate.
 */
package com.ixmezo.photoblender;

import android.view.View;

class ToggleMaxLinesClickListener implements View.OnClickListener{

    final PostViewHolder holder;

    ToggleMaxLinesClickListener(PostViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v){
        if(holder.postText.getMaxLines() == 6) {
            holder.postText.setMaxLines(Integer.MAX_VALUE);
        }else{
            holder.postText.setMaxLines(6);
        }
    }
}
