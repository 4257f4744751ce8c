/*
 * Click handler that slides the DragListContainer's toolbar out to the left, then removes it from
 * layout through HideToolbarRunnable.
 */
package com.ixmezo.photoblender;

import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

class ToolbarHideClickListener implements View.OnClickListener
{
    /**
     * The parent
     */
    final DragListContainer owner;

    /**
     * The constructor
     */
    ToolbarHideClickListener(final DragListContainer owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view)
    {
        // A click while the toolbar is hidden does nothing.
        if (owner.toolbar.getVisibility() == View.VISIBLE) {
            // Shifting by -getRight() moves the right edge to the parent's left edge. For example,
            // a toolbar whose right edge is at 300 px gets translationX -300, animated over 200
            // ms.
            owner.toolbar.animate().translationX(-owner.toolbar.getRight()).setDuration(200L).setInterpolator(new AccelerateInterpolator()).start();
            // The delay equals the 200 ms animation, so GONE is applied only once the slide has
            // finished.
            new Handler().postDelayed(new HideToolbarRunnable(this), 200L);
        }
    }
}
