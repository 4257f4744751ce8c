/*
 * Receives playback, volume and fullscreen events from a Facebook ads MediaView and ignores them:
 * every one of the eight callbacks has an empty body, so no event changes any state.
 */
package com.ixmezo.photoblender;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

class FbMediaViewListener implements MediaViewListener {
    final NativeAdViewHolder adHolder;

    FbMediaViewListener(NativeAdViewHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float volume) {
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onComplete(MediaView mediaView) {
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }
}
