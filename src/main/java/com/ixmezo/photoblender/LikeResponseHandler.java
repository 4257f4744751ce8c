/*
 * Applies a like or unlike reply from the server to the PostActionListener's view holder and post
 * model together, so the screen and the data stay in step.
 */
package com.ixmezo.photoblender;

import org.json.JSONException;
import org.json.JSONObject;

class LikeResponseHandler implements JsonRequestTask.JsonResponseCallback {

    final PostActionListener target;

    LikeResponseHandler(PostActionListener target) {
        this.target = target;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Replies other than "success" change nothing. An "unliked" value of "0" means liked,
            // and any other value means not liked.
            if ("success".equals(response.getString("response"))) {
                target.holder.setLikeState("0".equals(response.getString("unliked"))
                        ? PostViewHolder.LikeState.LIKED : PostViewHolder.LikeState.NOT_LIKED);
                target.post.setLiked("0".equals(response.getString("unliked")));
                // The count is optional; if it is absent, only the like state changes.
                if (response.has("numberOfLikes")) {
                    target.holder.setLikes(response.getInt("numberOfLikes"));
                    target.post.setNumberOfLikes(response.getInt("numberOfLikes"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request leaves the holder and the post as they were.
     */
    @Override
    public void onError(Throwable throwable) {
    }
}
