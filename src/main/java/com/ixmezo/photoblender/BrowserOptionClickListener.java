/*
 * Click handler for a dialog option. It closes the dialog first, then calls selectOption with 8 on
 * the activity held by the given PhotoSourceClickListener.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class BrowserOptionClickListener implements View.OnClickListener {
    final PhotoSourceClickListener resetListener;
    final Dialog dialog;

    BrowserOptionClickListener(PhotoSourceClickListener resetListener, Dialog dialog){
        this.resetListener = resetListener;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        resetListener.activity.selectOption(8);
    }
}
