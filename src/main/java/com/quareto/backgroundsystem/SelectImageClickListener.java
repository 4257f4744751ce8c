/*
 * Confirms the previewed image: finishes DisplayImageActivity with RESULT_OK and imageUrl as
 * ImagePath, which BrowseBackgroundsActivity then passes back to its own caller.
 */
package com.quareto.backgroundsystem;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SelectImageClickListener implements View.OnClickListener {

    final DisplayImageActivity activity;

        SelectImageClickListener(DisplayImageActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {

        //Intent.
        Intent intent = new Intent();
        intent.putExtra("ImagePath", activity.imageUrl);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
