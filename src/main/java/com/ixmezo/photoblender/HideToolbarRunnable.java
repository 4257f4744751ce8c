package com.ixmezo.photoblender;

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
        // 8 is View.GONE and 0 is View.VISIBLE: the toolbar leaves the layout after sliding out,
        // and the show button appears.
        this.owner.owner.toolbar.setVisibility(8);
        this.owner.owner.toolbarShowButton.setVisibility(0);
    }
}
