/*
 * Handles the first feed response for a PostsFragment. On a "success" response it turns each row
 * of jsonData into a Post and adds it to the fragment's adapter. When no rows come back, it picks
 * a message for noInternetText from the network state, the signed-in user and the fragment's
 * request type, then hides the progress bar and shows the message. When rows do arrive, it
 * attaches a PagingScrollListener so later pages load as the list scrolls.
 */
package com.ixmezo.photoblender;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmezo.photoblender.model.Post;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import th.com.blenderapril.R;

class FeedResponseCallback implements JsonRequestTask.JsonResponseCallback {
    final PostsFragment fragment;
    final LinearLayoutManager layoutManager;

    FeedResponseCallback(PostsFragment postsFragment, LinearLayoutManager linearLayoutManager) {
        this.fragment = postsFragment;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            if ("success".equals(result.getString("response"))) {
                JSONArray jsonArray = result.getJSONArray("jsonData");
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // A bad row is logged and skipped, so the remaining rows still load.
                        JSONObject row = (JSONObject) jsonArray.get(i);
                        Post post = new Post(row);
                        fragment.adapter.addPost(post, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonArray.length() == 0) {
                    // If the first call don't have records means no records to display so show no records
                    // message
                    if (fragment.isNetworkAvailable()) {
                        // Signed-out users get the sign-in message whatever the request type is.
                        if (AuthUtils.getCurrentUserId() == null) {
                            fragment.noInternetText.setText(fragment.getResources().getString(R.string.no_post_signin));
                        } else {
                            if (fragment.requestType == 1003) {
                                // For request type 1003 the message depends on whether the
                                // fragment's user_id argument matches the signed-in user.
                                if (AuthUtils.getCurrentUserId().equals(fragment.getArguments().getString("user_id"))) {
                                    fragment.noInternetText.setText(fragment.getResources().getString(R.string.no_post));
                                } else {
                                    fragment.noInternetText.setText(fragment.getResources().getString(R.string.no_feeds));
                                }
                            }
                            // A request type other than 1003 or 1004 leaves the text as it was
                            // before.
                            if (fragment.requestType == 1004) {
                                fragment.noInternetText.setText(fragment.getResources().getString(R.string.no_post_getfeeds));
                            }
                        }
                    } else {
                        fragment.noInternetText.setText(fragment.getResources().getString(R.string.check_internet));
                    }
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.noInternetText.setVisibility(View.VISIBLE);
                } else {
                    // The paging listener is added only after a non-empty first page, so an empty
                    // feed never pages.
                    fragment.recyclerView.addOnScrollListener(new PagingScrollListener(this));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.noInternetText.setVisibility(View.VISIBLE);
    }
}
