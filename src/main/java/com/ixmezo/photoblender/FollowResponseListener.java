package com.ixmezo.photoblender;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class FollowResponseListener implements JsonRequestTask.JsonResponseCallback {

    final PostActionListener state;

    FollowResponseListener(PostActionListener state) {
        this.state = state;
    }

    @Override
    public void onResponse(JSONObject responseJson) {
        // A missing "response" or "isFollowing" key throws and is only logged, leaving all follow
        // state unchanged.
        try {
            if ("success".equals(responseJson.getString("response"))) {
                // Any nonzero isFollowing counts as following. The post is updated first, and the
                // adapter and every post by that user id copy its value.
                state.post.setFollowing(responseJson.getInt("isFollowing")!=0);
                state.adapter.setFollowing(state.post.isFollowing());
                state.fragment.adapter.setLikedForUser(state.post.getUser().getUserId(), state.post.isFollowing());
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
