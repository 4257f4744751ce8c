/*
 * Toggles the container between locking and unlocking all items, swaps the lock icon to match, and
 * passes the new mode to the container.
 */
package com.ixmezo.photoblender;

import android.view.View;

class LockAllToggleListener implements android.view.View.OnClickListener {
    final DragListContainer container;

    LockAllToggleListener(DragListContainer draglistcontainer) {
        container = draglistcontainer;
    }

    public void onClick(View view)
    {
        // When there are no child items the click does nothing, so the mode and the icon stay as
        // they were.
        if (container.itemLayout.getChildCount() != 0)
        {
            // Any mode other than "Lock_All", including the starting value, switches to "Lock_All"
            // with the off_fp icon.
            if (container.lockMode.equals("Lock_All"))
            {
                container.lockMode = "UnLock_All";
                container.lockIcon.setImageResource(th.com.blenderapril.R.drawable.on_fp);
            } else
            {
                container.lockMode = "Lock_All";
                container.lockIcon.setImageResource(th.com.blenderapril.R.drawable.off_fp);
            }
            container.applyLockMode(container.lockMode);
        }
    }
}
