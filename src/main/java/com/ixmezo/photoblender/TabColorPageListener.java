/*
 * Colours the three tab labels of SinglePostActivity as its ViewPager changes page: the tab for
 * the selected page turns black and the other two white.
 */
package com.ixmezo.photoblender;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

class TabColorPageListener implements ViewPager.OnPageChangeListener {

    final SinglePostActivity activity;

    TabColorPageListener(SinglePostActivity activity) {
        this.activity = activity;
    }

    /**
     * Only page selection matters here, so scroll progress and scroll state changes are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0, 1 and 2 map to the likes, comments and remixes tabs. Any other position leaves
        // the colours as they were.
        if (position == 0) {
            activity.likeTab.setTextColor(Color.BLACK);
            activity.commentsTab.setTextColor(Color.WHITE);
            activity.remixesTab.setTextColor(Color.WHITE);
        } else if (position == 1) {
            activity.likeTab.setTextColor(Color.WHITE);
            activity.commentsTab.setTextColor(Color.BLACK);
            activity.remixesTab.setTextColor(Color.WHITE);
        } else if (position == 2) {
            activity.likeTab.setTextColor(Color.WHITE);
            activity.commentsTab.setTextColor(Color.WHITE);
            activity.remixesTab.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
