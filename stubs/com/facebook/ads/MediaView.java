// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk 5.x), an ad
// service that cannot run here: the view that shows an ad's image or video. Here a plain empty
// view; no media plays, so its listener is only kept.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    private MediaViewListener listener;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(MediaViewListener listener) {
        this.listener = listener;
    }
}
