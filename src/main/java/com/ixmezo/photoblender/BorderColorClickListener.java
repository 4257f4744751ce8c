/*
 * Opens a color picker preset to the activity's current border color; BorderColorListener handles
 * the chosen color.
 */
package com.ixmezo.photoblender;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class BorderColorClickListener implements View.OnClickListener {
    final BorderActivity activity;

    BorderColorClickListener(BorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AmbilWarnaDialog(this.activity, this.activity.borderColor, new BorderColorListener(this)).show();
    }
}
