package com.ixmezo.photoblender;

import android.view.View;

/**
 * Opens the profile of the user whose key was captured when this listener was created.
 */
class AdKeyClickListenerA implements View.OnClickListener {
    final PostViewHolder adScreen;
    final String key;

    AdKeyClickListenerA(PostViewHolder adScreen, String key) {
        this.adScreen=adScreen;
        this.key=key;
    }

    @Override
    public void onClick(View view) {
        adScreen.openProfile(this.key);
    }
}
