/*
 * Forwards a tap on an image cell to the adapter's item click listener, passing the holder's
 * current layout position and the uri stored at that position.
 */
package com.ixmezo.photoblender;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
    final UriImageAdapter.ImageViewHolder holder;
    final UriImageAdapter adapter;

    ImageItemClickListener(UriImageAdapter.ImageViewHolder imageViewHolder, UriImageAdapter uriImageAdapter) {
        holder = imageViewHolder;
        adapter = uriImageAdapter;
    }

    public void onClick(View view) {

        adapter.itemClickListener.onItemClick(holder.getLayoutPosition(), adapter.uris.get(holder.getLayoutPosition()));

    }
}
