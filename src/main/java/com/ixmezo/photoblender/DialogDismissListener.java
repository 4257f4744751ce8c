/*
 * Click handler that dismisses the dialog given at construction and, when the flag given then is
 * true, also finishes the main activity.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.RequiresApi;

class DialogDismissListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;
    final boolean finishActivity;

    DialogDismissListener(MainActivity activity, Dialog dialog, boolean finishActivity) {
        this.activity=activity;
        this.dialog=dialog;
        this.finishActivity=finishActivity;
    }

    @RequiresApi(api = 23)
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The dialog is dismissed in either case; finishActivity only decides whether the activity
        // closes as well.
        if(finishActivity){
            activity.finish();
        }
    }
}
