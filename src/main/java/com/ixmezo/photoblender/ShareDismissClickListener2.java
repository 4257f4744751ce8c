package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

/**
 * Only dismisses the share dialog, unlike ShareDoneClickListener, which also launches sign-in.
 */
class ShareDismissClickListener2 implements View.OnClickListener
{
    /**
     * The activity
     */
    private final ShareActivity activity;

    /**
     * The dialog
     */
    private final Dialog dialog;

    /**
     * The constructor
     */
    ShareDismissClickListener2(final ShareActivity act, final Dialog dlg)
    {
        this.activity = act;
        this.dialog = dlg;
    }

    @Override
    public void onClick(final View view)
    {
        this.dialog.dismiss();
    }
}
