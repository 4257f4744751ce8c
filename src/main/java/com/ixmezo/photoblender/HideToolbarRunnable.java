package com.ixmezo.photoblender;

import android.view.View;

class HideToolbarRunnable implements Runnable
{
    /**
     * The toolbar click listener
     */
    private final ToolbarHideClickListener owner;

    /**
     * The constructor
     */
    HideToolbarRunnable(final ToolbarHideClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // The toolbar leaves the layout after sliding out,
        // and the show button appears.
        this.owner.owner.toolbar.setVisibility(View.GONE);
        this.owner.owner.toolbarShowButton.setVisibility(View.VISIBLE);
    }
}
