/*
 * Places the welcome activity's adContainer into the dialog's frameLayout when the container
 * exists.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.widget.FrameLayout;

import th.com.blenderapril.R;

class WelcomeAdRunnable implements Runnable
{
    private final WelcomeActivity activity;

    private final Dialog dialog;

    WelcomeAdRunnable(final WelcomeActivity act, final Dialog dlg)
    {
        this.activity = act;
        this.dialog = dlg;
    }

    @Override
    public void run()
    {
        try {
            if (this.activity.adContainer != null) {
                final FrameLayout layout = dialog.findViewById(R.id.frameLayout);
                // addView throws IllegalStateException if adContainer already has a parent. That,
                // and a missing frameLayout, both end in the printed stack trace below.
                layout.addView(this.activity.adContainer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
