/*
 * Removes the child at selectedIndex from the sticker layout and lowers the index by one; removing
 * index 0 also hides the remove button. Nothing happens when the layout is null or the index is
 * negative.
 */
package com.ixmezo.photoblender;

import android.view.View;

class StickerRemoveClickListener implements View.OnClickListener {
final StickerActivity activity;

StickerRemoveClickListener(StickerActivity activity2) {
activity = activity2;
}

public void onClick(View view) {
        if (activity.stickerLayout != null) {

        // Example: at index 2 the third child is removed and the index becomes 1; at index 0 the
        // first is removed and it becomes -1, after which clicks do nothing.
        if (activity.selectedIndex > 0) {
        activity.stickerLayout.removeViewAt(activity.selectedIndex);
        activity.selectedIndex--;
        } else if (activity.selectedIndex == 0) {
        activity.stickerLayout.removeViewAt(activity.selectedIndex);
        // The button hides once index 0 has been removed.
        activity.removeButton.setVisibility(View.INVISIBLE);
        activity.selectedIndex--;
        }
        }
        }
        }
