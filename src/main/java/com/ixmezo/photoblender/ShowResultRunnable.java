package com.ixmezo.photoblender;

import android.view.View;

/**
 * Hides the progress layout and shows the result layout of the task's activity.
 */
class ShowResultRunnable implements Runnable {
    final ResultTask holder;

    ShowResultRunnable(ResultTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.progressLayout.setVisibility(View.GONE);
        holder.activity.resultLayout.setVisibility(View.VISIBLE);
    }
}
