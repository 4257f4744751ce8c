package com.ixmezo.photoblender;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class FollowResponseListener implements JsonRequestTask.JsonResponseCallback {

    final PostActionListener actions;

    FollowResponseListener(PostActionListener actions) {
        this.actions = actions;
    }

    @Override
    public void onResponse(JSONObject responseJson) {
        // A missing "response" or "isFollowing" key throws and is only logged, leaving all follow
        // state unchanged.
        try {
            if ("success".equals(responseJson.getString("response"))) {
                // Any nonzero isFollowing counts as following. The post is updated first, and the
                // row and every post by that user id copy its value.
                actions.post.setFollowing(responseJson.getInt("isFollowing")!=0);
                actions.holder.setFollowing(actions.post.isFollowing());
                actions.fragment.adapter.setFollowingForUser(actions.post.getUser().getUserId(), actions.post.isFollowing());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("responseJson", e.getMessage());
    }
}
