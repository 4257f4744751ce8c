/*
 * Records each scroll event's dx and dy on CategoriesActivity for its onConfigurationChanged
 * scrollTo; it starts no loading, since categories arrive in one request.
 */
package com.quareto.backgroundsystem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class CategoriesScrollListener extends RecyclerView.OnScrollListener {

    final CategoriesActivity activity;

        CategoriesScrollListener(CategoriesActivity c) {
        activity = c;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //Scroll X & Y.
        activity.scrollX = dx;
        activity.scrollY = dy;
    }
}
