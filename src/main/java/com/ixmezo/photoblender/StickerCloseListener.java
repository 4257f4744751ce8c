/*
 * Closes the sticker screen without capturing anything.
 */
package com.ixmezo.photoblender;

import android.view.View;

class StickerCloseListener implements View.OnClickListener
{

    final StickerActivity activity;

    StickerCloseListener(StickerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
