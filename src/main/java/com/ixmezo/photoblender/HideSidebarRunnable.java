package com.ixmezo.photoblender;

import android.view.View;

/**
 * Once the side bar has slid out, hides it and shows the button that brings it back.
 */
class HideSidebarRunnable implements Runnable {
    final SidebarToggleListener holder;

    HideSidebarRunnable(SidebarToggleListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.sidebar.setVisibility(View.GONE);
        holder.activity.sidebarOverlay.setVisibility(View.VISIBLE);
    }
}
