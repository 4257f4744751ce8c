/*
 * Click handler that closes the border screen: each click calls finish on the BorderActivity
 * passed to its constructor.
 */
package com.ixmezo.photoblender;

import android.view.View;

class BorderCloseClickListener implements View.OnClickListener
{
    private final BorderActivity activity;

    BorderCloseClickListener(final BorderActivity act)
    {
        this.activity = act;
    }

    @Override
    public void onClick(final View view)
    {
        this.activity.finish();
    }
}
