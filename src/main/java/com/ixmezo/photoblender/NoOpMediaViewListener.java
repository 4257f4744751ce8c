/*
 * MediaViewListener whose eight callbacks all do nothing. It suits places that must supply a
 * listener but need no reaction to playback, fullscreen or volume events.
 */
package com.ixmezo.photoblender;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

final class NoOpMediaViewListener implements MediaViewListener {

    @Override
    public final void onComplete(final MediaView mediaView) {
    }

    @Override
    public final void onEnterFullscreen(final MediaView mediaView) {
    }

    @Override
    public final void onExitFullscreen(final MediaView mediaView) {
    }

    @Override
    public final void onFullscreenBackground(final MediaView mediaView) {
    }

    @Override
    public final void onFullscreenForeground(final MediaView mediaView) {
    }

    @Override
    public final void onPause(final MediaView mediaView) {
    }

    @Override
    public final void onPlay(final MediaView mediaView) {
    }

    /**
     * The new volume level is ignored, like every other event argument here.
     */
    @Override
    public final void onVolumeChange(final MediaView mediaView, final float volume) {
    }
}
