/*
 * Starts ConnectionsActivity for the profile shown in UserDetailActivity, passing its id, its
 * header text as the name, and the flag that picks which list opens.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

/**
 * Opens the connections screen of the profile on its followers list (FollowingClickListener: on its
 * following list).
 */
class FollowersClickListener implements View.OnClickListener {
    final UserDetailActivity activity;
    final boolean following;

    FollowersClickListener(UserDetailActivity activity) {
        // The one-argument form passes false, which opens the followers list.
        this(activity, false);
    }

    FollowersClickListener(UserDetailActivity activity, boolean following) {
        this.activity = activity;
        this.following = following;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ConnectionsActivity.class);
        intent.putExtra("user_id", activity.userId);
        // The name is read from the header when the click happens, not when the listener is built.
        intent.putExtra("user_name", activity.headerText.getText().toString());
        intent.putExtra("user_query_for_following", following);
        activity.startActivity(intent);
    }
}
