/*
 * Sends a follow request for the profile shown in UserDetailActivity on behalf of the signed-in
 * user, and lets ProfileFollowResponseListener update the button label from the reply.
 */
package com.ixmezo.photoblender;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class FollowClickListener implements View.OnClickListener {
    final UserDetailActivity activity;

    FollowClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String currentUserId = AuthUtils.getCurrentUserId();
        // With no signed-in user the click does nothing.
        if (currentUserId != null) {
            try {
                JSONObject requestOptions = new JSONObject();
                // p_uId is the profile being followed and p_follower_uId the current user; a
                // millisecond timestamp is sent along with them.
                requestOptions.put("p_uId", this.activity.userId);
                requestOptions.put("p_follower_uId", currentUserId);
                requestOptions.put("timestamp", System.currentTimeMillis());
                JSONObject requestJson = new JSONObject();
                requestJson.put("baseUrl", ServerUrls.urlUploadFollower);
                requestJson.put("queryParamsData", requestOptions);
                JsonRequestTask asyncRequest = new JsonRequestTask(this.activity, requestJson, true);
                asyncRequest.setCallback(new ProfileFollowResponseListener(this));
                asyncRequest.execute(new Void[0]);
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }
    }
}
