// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk 5.x), an ad
// service that cannot run here: the view that shows an ad's image or video. Here a plain empty
// view; no media plays, so its listener is never called.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MediaViewListener listener) {
    }
}
