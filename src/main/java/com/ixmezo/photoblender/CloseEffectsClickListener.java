/*
 * Click handler that closes the effects screen without saving; unlike the save handler, it sets no
 * bitmap before finishing.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CloseEffectsClickListener implements View.OnClickListener {

    final EffectsActivity activity;

    CloseEffectsClickListener(EffectsActivity effectsActivity) {
        this.activity = effectsActivity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
