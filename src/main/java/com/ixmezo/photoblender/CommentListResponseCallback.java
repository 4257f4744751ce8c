/*
 * Fills a comments fragment's list from a JSON response. On a "success" status it clears the
 * adapter, adds one Comment per element of the "jsonData" array and then scrolls to the top. Any
 * other status leaves the list as it was.
 */
package com.ixmezo.photoblender;

import android.util.Log;

import com.ixmezo.photoblender.model.Comment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListResponseCallback implements JsonRequestTask.JsonResponseCallback{

    final CommentsFragment fragment;

    CommentListResponseCallback(CommentsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject responseJson) {
        try {
            if ("success".equals(responseJson
                    .getString("response"))) {
                JSONArray jsonArray = responseJson.getJSONArray("jsonData");
                // The array is read before the clear, so a response without "jsonData" throws
                // before the old comments are removed.
                fragment.commentAdapter.clearComments();

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // Each element is parsed in its own try, so one malformed comment is
                        // skipped and the rest still load.
                        JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                        Comment comment = new Comment(jsonObj);
                        fragment.commentAdapter
                                .addComment(comment, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                fragment.commentList.scrollToPosition(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable t) {
        // Request errors are only logged, and the list keeps its previous contents.
        Log.e("responseJson", t.getMessage());
    }
}
