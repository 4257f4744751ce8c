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
        String userId = activity.postData.getUser().getUserId();
        // A post whose user has no user id does nothing on tap.
        if (userId != null) {
            Context context = v.getContext();
            String currentUserId = AuthUtils.getCurrentUserId();
            // Signed-out users see the settings dialog instead of a profile.
            if (currentUserId != null) {
                Intent i = new Intent(context, UserDetailActivity.class);
                i.putExtra("user_name", userId);
                // The profile counts as the user's own when the user id equals the current user
                // id.
                i.putExtra("is_my_profile", userId.equals(currentUserId));
                context.startActivity(i);
            } else {
                activity.showSettingsDialog();
            }
        }
    }
}
