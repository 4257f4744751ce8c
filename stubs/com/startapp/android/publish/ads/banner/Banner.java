// Stand-in for the StartApp InApp SDK 3.x (com.startapp.android.publish), an ad service that cannot
// be had here: the banner ad view. A plain view that showBanner/hideBanner show and hide.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Banner extends RelativeLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
