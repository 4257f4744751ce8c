/*
 * Click handler that closes its CBSSActivity by calling finish() on it.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CloseCbssClickListener implements View.OnClickListener {
    final CBSSActivity activity;

    CloseCbssClickListener(CBSSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
