package com.ixmezo.photoblender;

import androidx.recyclerview.widget.RecyclerView;

class PagingScrollListener extends RecyclerView.OnScrollListener {
    final FeedResponseCallback callback;

    PagingScrollListener(FeedResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Fetches more when the last visible row is within two of the loaded end and the previous
        // position was short of that point. With 20 items, this means reaching 18 from below 18.
        if (this.callback.layoutManager.findLastVisibleItemPosition() >= this.callback.fragment.adapter.getLoadedPostCount() - 2 && this.callback.fragment.offset < this.callback.fragment.adapter.getLoadedPostCount() - 2) {
            this.callback.fragment.fetchPosts(this.callback.fragment.timeStamp, this.callback.fragment.adapter.getLoadedPostCount(), this.callback.fragment.pageLimit, "DOWN");
        }
        // Offset is updated after the check, so the check above compares against the previous
        // scroll position.
        this.callback.fragment.offset = this.callback.layoutManager.findLastVisibleItemPosition();
    }
}
