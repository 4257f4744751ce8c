/*
 * Updates the follow button on UserDetailActivity from the server's reply to a follow request.
 */
package com.ixmezo.photoblender;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import th.com.blenderapril.R;

class ProfileFollowResponseListener implements JsonRequestTask.JsonResponseCallback {
    final FollowClickListener clickListener;

    ProfileFollowResponseListener(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(JSONObject responseJson) {
        Log.e("responseJson", responseJson.toString());
        try {
            String response = responseJson.getString("response");
            // Replies other than success leave the button unchanged.
            if ("success".equals(response)) {
                boolean isFollowing;
                // Any non-zero isFollowing counts as following: 1 shows the unfollow label and 0
                // the follow label. A missing key throws and leaves the label as it was.
                if (responseJson.getInt("isFollowing") != 0) {
                    isFollowing = true;
                } else {
                    isFollowing = false;
                }
                if (isFollowing) {
                    this.clickListener.activity.followButton.setText(this.clickListener.activity.getResources().getString(R.string.unfollow));
                } else {
                    this.clickListener.activity.followButton.setText(this.clickListener.activity.getResources().getString(R.string.follow));
                }
            }
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Failures are only logged; the button keeps its label.
     */
    @Override
    public void onError(Throwable error) {
        Log.e("responseJson", error.getMessage());
    }
}
