/*
 * A click listener tied to a DragListContainer whose onClick does nothing.
 */
package com.ixmezo.photoblender;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener {
    final DragListContainer container;

    NoOpClickListener(DragListContainer draglistcontainer) {
        container = draglistcontainer;
    }

    public void onClick(View view)
    {
    }
}
