/*
 * Drives paging and records scroll values for BrowseBackgroundsActivity. Whenever the scroll state
 * changes and the list cannot scroll further down, it asks for the next page, and loadNextPage's
 * guard drops the call while loading or past lastPage. Each scroll event stores its dx and dy on
 * the activity.
 */
package com.quareto.backgroundsystem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class BrowseScrollListener extends RecyclerView.OnScrollListener {

    final BrowseBackgroundsActivity activity;

        BrowseScrollListener(BrowseBackgroundsActivity a) {
        activity = a;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        //End of recycler view.
        if (!recyclerView.canScrollVertically(1)) {
            //Load Next page.
            activity.loadNextPage(activity.packageName, activity.category);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //Scroll X & Y.
        activity.scrollX = dx;
        activity.scrollY = dy;
    }
}
