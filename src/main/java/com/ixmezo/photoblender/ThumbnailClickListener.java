/*
 * Forwards a thumbnail tap to the adapter's listener with the holder's current layout position and
 * the name stored at that index of imageNames.
 */
package com.ixmezo.photoblender;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {
    final ThumbnailAdapter.ThumbnailViewHolder holder;
    final ThumbnailAdapter adapter;

    ThumbnailClickListener(ThumbnailAdapter.ThumbnailViewHolder thumbnailViewHolder, ThumbnailAdapter thumbnailAdapter) {
        holder = thumbnailViewHolder;
        adapter = thumbnailAdapter;
    }

    public void onClick(View view) {
        // The position is read at tap time, so a holder that has been recycled reports its present
        // row.
        adapter.listener.onItemSelected(holder.getLayoutPosition(), adapter.imageNames[holder.getLayoutPosition()]);

    }
}
