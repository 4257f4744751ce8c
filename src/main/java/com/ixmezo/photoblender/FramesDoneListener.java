/*
 * Publishes the frames screen's framedBitmap as PhotoEditor.sourceBitmap, the shared image the
 * edit screens load, then closes the frames screen.
 */
package com.ixmezo.photoblender;

import android.view.View;

class FramesDoneListener implements View.OnClickListener {
    final FramesActivity framesActivity;

    FramesDoneListener(FramesActivity framesActivity) {
        this.framesActivity = framesActivity;
    }

    @Override
    public void onClick(View view) {
        PhotoEditor.sourceBitmap = framesActivity.framedBitmap;
        framesActivity.finish();
    }
}
