/*
 * Toggles the signed-in user's like on a post, flipping the heart icon at once and letting
 * LikeToggleResponseListener set the real state.
 */
package com.ixmezo.photoblender;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import th.com.blenderapril.R;

class PostLikeClickListener implements View.OnClickListener {
    final PostLikesFragment fragment;

    PostLikeClickListener(PostLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String currentUserId = AuthUtils.getCurrentUserId();
        // Signed-out users get the settings dialog instead; the cast requires the fragment to be
        // hosted by SinglePostActivity.
        if (currentUserId == null) {
            ((SinglePostActivity) this.fragment.getActivity()).showSettingsDialog();
            return;
        }
        try {
            // Optimistic icon change only; fragment.liked is left as it was until the server
            // replies.
            this.fragment.likeIcon.setImageResource(this.fragment.liked ? R.drawable.heart_empty : R.drawable.heart_full);
            JSONObject requestOptions = new JSONObject();
            requestOptions.put("postId", this.fragment.postRef);
            requestOptions.put("likerId", currentUserId);
            requestOptions.put("timestamp", System.currentTimeMillis());
            JSONObject requestJson = new JSONObject();
            // The request carries no like or unlike flag, so the server picks the direction and
            // reports it back as unliked.
            requestJson.put("baseUrl", ServerUrls.urlLikeUnlikePost);
            requestJson.put("queryParamsData", requestOptions);
            JsonRequestTask asyncRequest = new JsonRequestTask(this.fragment.getActivity(), requestJson, true);
            asyncRequest.setCallback(new LikeToggleResponseListener(this));
            asyncRequest.execute(new Void[0]);
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
    }
}
