/*
 * Handles a further page of posts for a PostsFragment by adding each row of jsonData to the
 * adapter. On success or error it clears the fragment's loading flag, both progress layouts and
 * any active swipe refresh.
 */
package com.ixmezo.photoblender;

import android.view.View;

import com.ixmezo.photoblender.model.Post;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMoreCallback implements JsonRequestTask.JsonResponseCallback {
    final PostsFragment fragment;
    final String direction;

    LoadMoreCallback(PostsFragment postsFragment, String direction) {
        this.fragment = postsFragment;
        this.direction = direction;
    }

    @Override
    public void onResponse(JSONObject result) {
        // The item count before adding is kept so the number of new items can be worked out
        // afterwards.
        int count = fragment.adapter.getItemCount();
        try {
            JSONArray jsonArray = result.getJSONArray("jsonData");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject row = (JSONObject) jsonArray.get(i);
                    Post post = new Post(row);
                    // The second argument is true only when the direction is "DOWN".
                    fragment.adapter.addPost(post, "DOWN".equals(direction));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.loading = false;
        fragment.progressLayoutDown.setVisibility(View.GONE);
        fragment.progressLayoutUp.setVisibility(View.GONE);
        if (fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);
            // Example: 10 items before and 15 after gives position 4; with one or no new items
            // nothing scrolls.
            if (fragment.adapter.getItemCount() - count - 1 > 0) {
                fragment.recyclerView.smoothScrollToPosition(fragment.adapter.getItemCount() - count - 1);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        fragment.loading = false;
        fragment.progressLayoutDown.setVisibility(View.GONE);
        fragment.progressLayoutUp.setVisibility(View.GONE);
        if (fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
