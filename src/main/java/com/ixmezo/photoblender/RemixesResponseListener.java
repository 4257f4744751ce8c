/*
 * Turns a remixes reply into list rows: on a "success" response it builds an adapter, adds one
 * Post per array entry and attaches it to the list, while failures are only logged.
 */
package com.ixmezo.photoblender;

import android.util.Log;

import com.ixmezo.photoblender.model.Post;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the remixes list from the server's reply: one post row per remix.
 */
class RemixesResponseListener implements JsonRequestTask.JsonResponseCallback {
    final RemixesFragment fragment;

    RemixesResponseListener(RemixesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject responseJson) {
        try {
            if ("success".equals(responseJson.getString("response"))) {
                JSONArray remixes = responseJson.getJSONArray("jsonData");
                // A new adapter is made for each reply, so earlier rows are replaced, not
                // appended.
                fragment.adapter = fragment.new RemixesAdapter();
                for (int i = 0; i < remixes.length(); i++) {
                    fragment.adapter.addItem(new Post(remixes.getJSONObject(i)));
                }
                // Attached only after every item parses; a JSONException partway leaves the list
                // showing its earlier adapter.
                fragment.remixesList.setAdapter(fragment.adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable error) {
        Log.e("responseJson", error.getMessage());
    }
}
