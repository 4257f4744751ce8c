/*
 * On each click, builds a new dialog from dialog_alert and sets its header and message from the
 * start-over strings. The yes button gets ResetEditorClickListener, and the no button gets
 * StartOverCancelClickListener. Both listeners receive this listener and the dialog.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import th.com.blenderapril.R;

// Shows the confirmation dialog for clearing everything.
class StartOverClickListener implements View.OnClickListener {

    final MainActivity activity;

    StartOverClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A new dialog is built on every click, so repeated taps can stack several of them.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(th.com.blenderapril.R.layout.dialog_alert);
        // Being cancelable, the dialog also closes on back or an outside tap, in which case
        // neither button's listener runs.
        dialog.setCancelable(true);
        ((TextView) dialog.findViewById(th.com.blenderapril.R.id.header_text))
                .setText(activity.getResources().getString(th.com.blenderapril.R.string.startover_alert));
        ((TextView) dialog.findViewById(th.com.blenderapril.R.id.msg))
                .setText(activity.getResources().getString(th.com.blenderapril.R.string.startover_msg));
        dialog.findViewById(th.com.blenderapril.R.id.yes)
                .setOnClickListener(new ResetEditorClickListener(this, dialog));
        dialog.findViewById(th.com.blenderapril.R.id.no)
                .setOnClickListener(new StartOverCancelClickListener(this, dialog));
        dialog.show();
    }
}
