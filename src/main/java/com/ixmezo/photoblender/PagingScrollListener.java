package com.ixmezo.photoblender;

import androidx.recyclerview.widget.RecyclerView;

class PagingScrollListener extends RecyclerView.OnScrollListener {
    final FeedResponseCallback holder;

    PagingScrollListener(FeedResponseCallback holder2) {
        this.holder = holder2;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // Fetches more when the last visible row is within two of the loaded end and the previous
        // position was short of that point. With 20 items, this means reaching 18 from below 18.
        if (this.holder.layoutManager.findLastVisibleItemPosition() >= this.holder.fragment.adapter.getLoadedPostCount() - 2 && this.holder.fragment.offset < this.holder.fragment.adapter.getLoadedPostCount() - 2) {
            PostsFragment postsFragment = this.holder.fragment;
            postsFragment.fetchPosts(postsFragment.timeStamp, this.holder.fragment.adapter.getLoadedPostCount(), this.holder.fragment.pageLimit, "DOWN");
        }
        FeedResponseCallback feedResponseCallback = this.holder;
        // Offset is updated after the check, so the check above compares against the previous
        // scroll position.
        feedResponseCallback.fragment.offset = feedResponseCallback.layoutManager.findLastVisibleItemPosition();
    }
}
