/*
 * Recolors the welcome screen's three tab labels as the pager changes page: the label of the
 * selected page turns black and the other two turn white.
 */
package com.ixmezo.photoblender;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener
{
    /**
     * The activity
     */
    private final WelcomeActivity activity;

    /**
     * The constructor
     */
    WelcomePageChangeListener(final WelcomeActivity act)
    {
        this.activity = act;
    }

    /**
     * Scroll progress is ignored; the labels change only when a page is selected, not while it is
     * being dragged.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1)
    {

    }

    @Override
    public void onPageSelected(int i)
    {
        // Pages 0, 1 and 2 map to allFeedText, myFeedText and myPostText; any other index leaves
        // the colors as they were.
        if(i == 0) {
            this.activity.allFeedText.setTextColor(Color.BLACK);
            this.activity.myFeedText.setTextColor(Color.WHITE);
            this.activity.myPostText.setTextColor(Color.WHITE);
        }else if (i == 1){
            this.activity.allFeedText.setTextColor(Color.WHITE);
            this.activity.myFeedText.setTextColor(Color.BLACK);
            this.activity.myPostText.setTextColor(Color.WHITE);
        }else if (i == 2)
        {
            this.activity.allFeedText.setTextColor(Color.WHITE);
            this.activity.myFeedText.setTextColor(Color.WHITE);
            this.activity.myPostText.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {

    }
}
