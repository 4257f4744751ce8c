/*
 * Turns the post-likes reply into a fresh LikesAdapter for PostLikesFragment and sets the heart
 * icon from whether the signed-in user is among the likers.
 */
package com.ixmezo.photoblender;

import android.util.Log;

import com.ixmezo.photoblender.model.ActivityEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import th.com.blenderapril.R;

class LikesResponseListener implements JsonRequestTask.JsonResponseCallback {
    final PostLikesFragment fragment;

    LikesResponseListener(PostLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject responseJson) {
        Log.e("responseJson", responseJson.toString());
        try {
            if ("success".equals(responseJson.getString("response"))) {
                JSONArray likes = responseJson.getJSONArray("jsonData");
                // A new adapter replaces the old one on each successful load, so rows from earlier
                // loads are not kept.
                this.fragment.adapter = this.fragment.new LikesAdapter();
                for (int i = 0; i < likes.length(); i++) {
                    ActivityEntry entry = new ActivityEntry(likes.getJSONObject(i));
                    this.fragment.adapter.addItem(entry);
                    // liked is only ever switched to true here and stays true once a matching uId
                    // is seen; for example likers A and B with likerId B give true. A null likerId
                    // matches nothing.
                    if (!this.fragment.liked) {
                        this.fragment.liked = entry.getUId().equals(this.fragment.likerId);
                    }
                }
                this.fragment.likesList.setAdapter(this.fragment.adapter);
                this.fragment.likeIcon.setImageResource(this.fragment.liked ? R.drawable.heart_full : R.drawable.heart_empty);
            }
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
