/*
 * Makes the on-screen back control behave like the system back action by calling onBackPressed.
 */
package com.ixmezo.photoblender;

import android.view.View;

class UserDetailBackClickListener implements View.OnClickListener {
    final UserDetailActivity activity;

    UserDetailBackClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
