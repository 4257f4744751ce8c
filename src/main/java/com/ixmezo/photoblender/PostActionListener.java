/*
 * Handles actions on one feed row for PostsFragment, holding that row's position, post, view
 * holder and id. Blend, like, comment, follow and likes-list actions need a signed-in user from
 * AuthUtils and otherwise open the privacy dialog. A plain post tap opens SinglePostActivity with
 * no check. Like and follow update the holder's view first, then send a JSON request whose reply
 * goes to LikeResponseHandler or FollowResponseListener.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.util.Log;

import com.ixmezo.photoblender.model.Post;

import org.json.JSONException;
import org.json.JSONObject;

class PostActionListener implements PostViewHolder.PostActionListener {
    final PostsFragment fragment;
    final int position;
    final Post post;
    final PostViewHolder holder;
    final int postId;

    PostActionListener(PostsFragment fragment, int position, Post post, PostViewHolder holder, int postId) {
        this.fragment = fragment;
        this.position = position;
        this.post = post;
        this.holder = holder;
        this.postId = postId;
    }

    @Override
    public void onBlendClick() {
        String userId = AuthUtils.getCurrentUserId();

        if (userId != null) {
            // MainActivity gets the post id as a string under "postKey" and the post's full image
            // URL under "full_url".
            Intent intent = new Intent(fragment.getActivity(),
                    MainActivity.class);
            intent.putExtra("postKey",
                    String.valueOf(postId));
            intent.putExtra("full_url",
                    post.getFullUrl());
            fragment.startActivity(intent);
        } else {
            fragment.showPrivacyDialog();
        }
    }

    @Override
    public void onLikeClick() {
        Log.d("PostsFragment", "Like position: " + position);
        String userId = AuthUtils.getCurrentUserId();

        if (userId != null) {
            try {
                // The heart is flipped from the post's current isLiked value before any reply
                // arrives. The Post object itself is not changed here.
                if (!post.isLiked()) {
                    holder
                            .setLikeState(PostViewHolder.LikeState.LIKED);
                } else {
                    holder
                            .setLikeState(PostViewHolder.LikeState.NOT_LIKED);
                }

                // No like or unlike flag is sent. The request carries only the post id, the liker
                // id and a millisecond timestamp.
                JSONObject likeQueryParams = new JSONObject();
                likeQueryParams.put("postId", postId);
                likeQueryParams.put("likerId", userId);
                likeQueryParams.put("timestamp", System.currentTimeMillis());

                // JsonRequestTask takes the endpoint under "baseUrl" and the request data nested
                // under "queryParamsData".
                JSONObject params = new JSONObject();
                params.put("baseUrl", ServerUrls.urlLikeUnlikePost);
                params.put("queryParamsData", likeQueryParams);

                JsonRequestTask jsonRequestTask = new JsonRequestTask(
                        fragment.getActivity(), params, true);
                jsonRequestTask.setCallback(new LikeResponseHandler(this));
                jsonRequestTask.execute();
            } catch (JSONException e) {
                // JSONObject.put throws only for a null name or a non-finite number, so this path
                // is not expected here. If it ran, the holder would keep its flipped state with no
                // request sent.
                e.printStackTrace();
            }
        } else {
            fragment.showPrivacyDialog();
        }
    }

    @Override
    public void onCommentClick() {
        Log.d("PostsFragment", "Comment position: " + position);
        String userId = AuthUtils.getCurrentUserId();

        if (userId != null) {
            Intent intent = new Intent(fragment.getActivity(),
                    SinglePostActivity.class);
            intent.putExtra("postDataObject", post);
            intent.putExtra("clickType", "comment");
            fragment.startActivity(intent);
        } else {
            fragment.showPrivacyDialog();
        }
    }

    @Override
    public void onFollowClick() {
        String userId = AuthUtils.getCurrentUserId();

        if (userId != null) {
            try {
                // Following is flipped from post.isFollowing() before the reply. The map reuses
                // the likeQueryParams name but holds the followed user's id and the follower's id.
                holder
                        .setFollowing(!post.isFollowing());

                JSONObject likeQueryParams = new JSONObject();
                likeQueryParams.put("p_uId", post.getUser().getUserId());
                likeQueryParams.put("p_follower_uId", userId);
                likeQueryParams.put("timestamp", System.currentTimeMillis());

                JSONObject params = new JSONObject();
                params.put("baseUrl", ServerUrls.urlUploadFollower);
                params.put("queryParamsData", likeQueryParams);

                JsonRequestTask jsonRequestTask = new JsonRequestTask(
                        fragment.getActivity(), params, true);
                jsonRequestTask.setCallback(new FollowResponseListener(this));
                jsonRequestTask.execute();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fragment.showPrivacyDialog();
        }
    }

    @Override
    public void onLoginRequired() {
        fragment.showPrivacyDialog();
    }

    /**
     * There is no sign-in check here, and clickType is passed unchanged to SinglePostActivity.
     */
    @Override
    public void onPostClick(String clickType) {
        Intent intent = new Intent(fragment.getActivity(),
                SinglePostActivity.class);
        intent.putExtra("postDataObject",
                post);
        intent.putExtra("clickType", clickType);
        fragment.startActivity(intent);
    }

    @Override
    public void onLikesClick(Post postData) {
        String userId = AuthUtils.getCurrentUserId();

        if (userId != null) {
            Intent intent = new Intent(fragment.getActivity(),
                    SinglePostActivity.class);
            intent.putExtra("postDataObject", postData);
            intent.putExtra("clickType", "like");
            fragment.startActivity(intent);
        } else {
            fragment.showPrivacyDialog();
        }
    }
}
