package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class DismissOptionListener implements View.OnClickListener {
    final ResetImagesClickListener resetListener;
    final Dialog dialog;

    DismissOptionListener(ResetImagesClickListener resetImagesClickListener, Dialog dialog){
        this.resetListener = resetImagesClickListener;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The dialog is closed first, then option 8 is selected on the activity owned by the reset
        // listener.
        resetListener.activity.selectOption(8);
    }
}
