/*
 * Captures the sticker canvas into PhotoEditor.sourceBitmap and closes the sticker screen.
 */
package com.ixmezo.photoblender;

import android.graphics.Bitmap;
import android.view.View;

class StickerSaveListener implements View.OnClickListener
{

    final StickerActivity activity;

    StickerSaveListener(StickerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // Borders and the slider bar are hidden first so they are not part of the captured
            // image.
            activity.clearStickerBorders();

            activity.seekBarContainer.setVisibility(View.GONE);
            activity.canvasLayout.setDrawingCacheEnabled(true);

            // The copy is made while the drawing cache is still enabled.
            PhotoEditor.sourceBitmap = Bitmap
                    .createBitmap(activity.canvasLayout.getDrawingCache());
            activity.canvasLayout.setDrawingCacheEnabled(false);
        }
        catch (Exception | Error e)
        {
            // On failure sourceBitmap keeps its earlier value, and the screen still closes.
            e.printStackTrace();
        }
        activity.finish();
    }
}
