/*
 * Each tab is a TextView taking an equal share of the row's width. Its index is its child position
 * at the time it was added. A click restyles all tabs to mark one selected and then notifies the
 * listener with that index and the tab's tag. The first tab added is selected at once without
 * notifying the listener.
 */
package com.example.demo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs; a click selects the tab and reports its index and tag.
 */
public class TabHost extends LinearLayout {
    public interface OnTabClickListener {
        void onTabClick(int index, String tagId);
    }

    private OnTabClickListener onTabClickListener;

    public TabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    public void addTab(final String tagId, String label) {
        // Captured once; the click handler keeps using this value.
        final int index = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(label);
        tab.setTag(tagId);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 16, 0, 16);
        // Width 0 with weight 1 gives every tab the same share of the row.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tab.setOnClickListener(v -> {
            selectTab(index);
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick(index, tagId);
            }
        });
        // Selects the first tab directly, so the listener hears nothing for this initial choice.
        if (index == 0) {
            selectTab(0);
        }
    }

    private void selectTab(int index) {
        // Every child is cast to TextView, so the row must hold only tabs. Each one is restyled,
        // which leaves exactly the chosen index highlighted.
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setBackgroundColor(i == index ? 0xFF1E88E5 : 0xFF455A64);
            tab.setTextColor(i == index ? Color.WHITE : 0xFFB0BEC5);
        }
    }
}
