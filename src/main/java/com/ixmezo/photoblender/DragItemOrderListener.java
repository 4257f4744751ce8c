package com.ixmezo.photoblender;

import com.woxthebox.draglistview.DragListView;

/**
 * The listener for drag list view orders changes.
 */
class DragItemOrderListener extends DragListView.DragListListenerAdapter
{
    /**
     * The parent
     */
    private final DragListContainer owner;

    /**
     * The constructor.
     */
    DragItemOrderListener(final DragListContainer o)
    {
        super();

        this.owner = o;
    }

    @Override
    public void onItemDragEnded(final int fromPosition, final int toPosition)
    {
        // A drop at its starting position changes no order, so restacking is skipped.
        if(fromPosition == toPosition)
        {
            return;
        }

        // Bring the views to front from last to first so the first list item ends up on top.
        for(int index = this.owner.layers.size() - 1; index >= 0; --index)
        {
            this.owner.layers.get(index).second.bringToFront();
        }

        // bringToFront only reorders children; the relayout and a redraw, postable from any
        // thread, make the new stacking visible.
        this.owner.layersContainer.requestLayout();
        this.owner.layersContainer.postInvalidate();
    }

    @Override
    public void onItemDragStarted(final int position)
    {
    }
}
