/*
 * Sign-in button of the watermark dialog: it calls the share activity's launchSignin and then
 * dismisses the dialog.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class WatermarkSigninClickListener implements View.OnClickListener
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
    WatermarkSigninClickListener(final ShareActivity act, final Dialog dlg)
    {
        this.activity = act;
        this.dialog = dlg;
    }

    @Override
    public void onClick(final View view)
    {
        // Sign-in is launched before the dismiss, so the dialog is still showing when launchSignin
        // runs.
        this.activity.launchSignin();
        this.dialog.dismiss();
    }
}
