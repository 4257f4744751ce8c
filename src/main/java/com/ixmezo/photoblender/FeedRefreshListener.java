/*
 * Handles a swipe-down refresh on the posts feed by calling the fragment's fetchPosts with its
 * current timestamp, prepended item count, page limit and the direction "UP".
 */
package com.ixmezo.photoblender;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * fragment whose feed is refreshed
     */
    final PostsFragment feed;

    FeedRefreshListener(PostsFragment feed) {
        this.feed = feed;
    }

    @Override
    public void onRefresh() {
        feed.fetchPosts(feed.timeStamp, feed.adapter.getPrependedCount(),
                feed.pageLimit, "UP");
    }
}
