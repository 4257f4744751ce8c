package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

/**
 * Opens the connections screen of the profile on its following list.
 */
class FollowingClickListener implements View.OnClickListener {
    final UserDetailActivity activity;

    FollowingClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ConnectionsActivity.class);
        intent.putExtra("user_id", activity.userName);
        intent.putExtra("user_name", activity.headerText.getText().toString());
        intent.putExtra("user_query_for_following", true);
        activity.startActivity(intent);
    }
}
