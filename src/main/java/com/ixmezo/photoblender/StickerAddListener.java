/*
 * Adds the chosen sticker to StickerActivity by name, then moves selectedIndex up by one for each
 * sticker added.
 */
package com.ixmezo.photoblender;

class StickerAddListener implements ThumbnailAdapter.OnItemSelectedListener {
    final StickerActivity activity;

    StickerAddListener(StickerActivity sticker) {
        activity = sticker;
    }

    @Override
    public void onItemSelected(int i, String str) {
        activity.addSticker(str);
        activity.selectedIndex++;
    }
}
