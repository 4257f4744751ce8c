// Stand-in for the StartApp InApp SDK 3.x (com.startapp.android.publish), an ad service that cannot
// be had here: told when a rewarded video has been watched to the end.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
