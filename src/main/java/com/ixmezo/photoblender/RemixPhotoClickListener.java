/*
 * Opens SinglePostActivity for the post bound to a remix row, starting it from the fragment that
 * owns the holder.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

import com.ixmezo.photoblender.model.Post;

class RemixPhotoClickListener implements View.OnClickListener {
    final private RemixesFragment.RemixViewHolder holder;
    final private Post post;

    RemixPhotoClickListener(RemixesFragment.RemixViewHolder holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.remixesFragment.getActivity(), SinglePostActivity.class);
        // Passes the whole Post object as an extra. The clickType extra is always "like" here,
        // whatever part of the row was tapped.
        intent.putExtra("postDataObject", this.post);
        intent.putExtra("clickType", "like");
        holder.remixesFragment.startActivity(intent);
    }
}
