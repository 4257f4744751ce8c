/*
 * Switches MainActivity's tabs. Index 0 hides the tab panel and shows the static main panel, index
 * 1 shows section 7, and any other index does nothing. tagId is not used.
 */
package com.ixmezo.photoblender;

import android.view.View;

import com.example.demo.view.TabHost;

class TabSelectListener implements TabHost.OnTabClickListener {
    final MainActivity activity;

    TabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int index, String tagId) {
        if (index == 0) {
            activity.tabPanel.setVisibility(View.GONE);
            MainActivity.mainPanel.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            activity.showSection(7);
        }
    }
}
