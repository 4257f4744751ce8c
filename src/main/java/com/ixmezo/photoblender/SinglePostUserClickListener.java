package com.ixmezo.photoblender;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class SinglePostUserClickListener implements View.OnClickListener {
    final SinglePostActivity activity;

    SinglePostUserClickListener(SinglePostActivity singlePostActivity) {
        this.activity = singlePostActivity;
    }

    @Override
    public void onClick(View v) {
        String userName = activity.postData.getUser().getUserId();
        // A post whose user has no user name does nothing on tap.
        if (userName != null) {
            Context context = v.getContext();
            String currentUserId = AuthUtils.getCurrentUserId();
            // Signed-out users see the settings dialog instead of a profile.
            if (currentUserId != null) {
                Intent i = new Intent(context, UserDetailActivity.class);
                i.putExtra("user_name", userName);
                // The profile counts as the user's own when the user name equals the current user
                // id.
                i.putExtra("is_my_profile", userName.equals(currentUserId));
                context.startActivity(i);
            } else {
                activity.showSettingsDialog();
            }
        }
    }
}
