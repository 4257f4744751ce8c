package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

/**
 * Only dismisses the watermark dialog, unlike WatermarkSigninClickListener, which also launches sign-in.
 */
class WatermarkNoThanksClickListener implements View.OnClickListener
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
    WatermarkNoThanksClickListener(final ShareActivity act, final Dialog dlg)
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
