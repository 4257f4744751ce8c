// Stand-in for the maker's in-house ad service (com.quareto.adslibrary.MoreAppAd), which cannot be
// reached: the "more apps" row. It shows the library's layout moreapp_ad_layout, with its header
// text in field a and a grid of moreapp_ad_item cells; the app list is plain placeholders.
package com.quareto.adslibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MoreAppAd extends LinearLayout {
    private static final int PLACEHOLDER_APPS = 4;

    /** The header text ("More apps"). */
    public TextView a;
    private final GridView gridView;
    private final List<String> appNames = new ArrayList<String>();
    private Typeface typeface;
    private int typefaceStyle;
    private Integer textColor;

    public MoreAppAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(AdsLayoutIds.moreapp_ad_layout, this, true);
        a = (TextView) findViewById(ViewIds.otherapps);
        gridView = (GridView) findViewById(ViewIds.gridView);
        gridView.setAdapter(new ArrayAdapter<String>(context, AdsLayoutIds.moreapp_ad_item, appNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(AdsLayoutIds.moreapp_ad_item, parent, false);
                TextView name = (TextView) item.findViewById(ViewIds.app_name);
                name.setText(getItem(position));
                if (typeface != null) {
                    name.setTypeface(typeface, typefaceStyle);
                }
                if (textColor != null) {
                    name.setTextColor(textColor);
                }
                return item;
            }
        });
    }

    /** Lists the apps of developer devName. */
    public void a(String devName) {
        a(null, devName);
    }

    /** Lists the apps of developer devName other than packageName. */
    public void a(String packageName, String devName) {
        appNames.clear();
        for (int i = 1; i <= PLACEHOLDER_APPS; i++) {
            appNames.add("Sample app " + i);
        }
        ((ArrayAdapter<?>) gridView.getAdapter()).notifyDataSetChanged();
    }

    /** The typeface of the app names. */
    public void a(Typeface tf, int style) {
        typeface = tf;
        typefaceStyle = style;
        ((ArrayAdapter<?>) gridView.getAdapter()).notifyDataSetChanged();
    }

    /** The colour of the header and the app names. */
    public void settextcolor(int color) {
        textColor = color;
        a.setTextColor(color);
        ((ArrayAdapter<?>) gridView.getAdapter()).notifyDataSetChanged();
    }
}
