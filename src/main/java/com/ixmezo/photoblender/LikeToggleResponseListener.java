/*
 * Handles the server reply to a like toggle: it records the new like state on PostLikesFragment
 * and reloads the likes list.
 */
package com.ixmezo.photoblender;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class LikeToggleResponseListener implements JsonRequestTask.JsonResponseCallback {
    final PostLikeClickListener clickListener;

    LikeToggleResponseListener(PostLikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(JSONObject responseJson) {
        Log.e("responseJson", responseJson.toString());
        try {
            String response = responseJson.getString("response");
            if ("success".equals(response)) {
                // unliked "0" means the post is now liked and any other value means it is not; for
                // example unliked "1" sets liked to false.
                this.clickListener.fragment.liked = "0".equals(responseJson.getString("unliked"));
                this.clickListener.fragment.loadLikes();
            }
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
