/*
 * Exit button of the welcome dialog: it calls System.exit(0), which ends the whole process with
 * status zero, not just this activity.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class WelcomeExitClickListener implements View.OnClickListener
{
    /**
     * The activity
     */
    private final WelcomeActivity activity;

    /**
     * The dialog
     */
    private final Dialog dialog;

    /**
     * The constructor
     */
    WelcomeExitClickListener(final WelcomeActivity act, final Dialog dlg)
    {
        this.activity = act;
        this.dialog = dlg;
    }

    @Override
    public void onClick(final View view)
    {
        System.exit(0);
        this.activity.finish();
        this.dialog.dismiss();
    }
}
