/*
 * Fills UserDetailActivity's header, photo, follower and following counts from the profile reply,
 * and for someone else's profile sets the follow button label and its click listener.
 */
package com.ixmezo.photoblender;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import th.com.blenderapril.R;

class UserDetailLoadListener implements JsonRequestTask.JsonResponseCallback {
    final UserDetailActivity activity;

    UserDetailLoadListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject responseJson) {
        Log.e("responseJson", responseJson.toString());
        try {
            String response = responseJson.getString("response");
            if ("success".equals(response)) {
                JSONObject jsonData = responseJson.getJSONObject("jsonData");
                // A JSON null or absent displayName falls back to the user_info_no_name string; an
                // empty string is shown as it is.
                String uName = jsonData.isNull("displayName") ? null : jsonData.getString("displayName");
                uName = uName == null ? this.activity.getString(R.string.user_info_no_name) : uName;
                this.activity.headerText.setText(uName);
                ImageLoaderUtils.loadImageWithPlaceholder(jsonData.getString("photoUrl"), this.activity.profilePhoto, this.activity);

                int numberOfFollowers = jsonData.getInt("NumberOfFollowers");

                // Singular only for exactly one: 1 gives "1" plus the follower string, 3 gives "3"
                // plus the followers string.
                this.activity.followersText.setText(numberOfFollowers + " " + (numberOfFollowers == 1 ? this.activity.getResources().getString(R.string.follower) : this.activity.getResources().getString(R.string.followers)));
                this.activity.followingText.setText(jsonData.getInt("NumberOfFollowing") + " " + this.activity.getResources().getString(R.string.following));
                // On the user's own profile no follow label or listener is set.
                if (!this.activity.isMyProfile) {
                    boolean isFollowing = false;
                    if (jsonData.getInt("isFollowing") != 0) {
                        isFollowing = true;
                    }
                    // Both branches set the label and then attach the click listener; the return
                    // only skips the follow-label branch.
                    if (isFollowing) {
                        this.activity.followButton.setText(this.activity.getResources().getString(R.string.unfollow));
                        this.activity.setFollowClickListener();
                        return;
                    }
                    this.activity.followButton.setText(this.activity.getResources().getString(R.string.follow));
                    this.activity.setFollowClickListener();
                }
            }
        } catch (JSONException ignore) {
            // A missing field stops processing here, so fields set before it keep their new values
            // and later ones stay as they were.
            ignore.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable error) {
        Log.e("responseJson", error.getMessage());
    }
}
