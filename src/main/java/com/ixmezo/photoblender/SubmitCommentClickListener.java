/*
 * Posts a comment from the comments fragment. Blank input is ignored and the keyboard is hidden. A
 * signed-in user's comment is sent as a JSON request to the upload URL, and
 * CommentResponseCallback handles the reply. With no signed-in user, the hosting
 * SinglePostActivity shows its settings dialog instead.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitCommentClickListener implements View.OnClickListener{
    final CommentsFragment fragment;

    SubmitCommentClickListener(CommentsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String text = fragment.commentInput.getText().toString();
        // Whitespace-only text counts as empty, but non-blank text is sent untrimmed.
        if(text.trim().isEmpty()){
            return;
        }
        InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.commentInput.getWindowToken() , InputMethodManager.HIDE_NOT_ALWAYS);
        String currentUserId = AuthUtils.getCurrentUserId();
        if(currentUserId != null){
            try {

                JSONObject queryParams = new JSONObject();
                queryParams.put("postId", fragment.postRef);
                queryParams.put("commenter_uid", currentUserId);
                queryParams.put("comment_text", text);
                // The timestamp is the device clock in milliseconds.
                queryParams.put("timestamp", System.currentTimeMillis());


                JSONObject queryParamsData = new JSONObject();
                queryParamsData.put("baseUrl", ServerUrls.urlUploadComment);
                queryParamsData.put("queryParamsData",queryParams);
                // The input is cleared before the request runs; the callback receives the text so
                // it can restore it on failure.
                fragment.commentInput.setText("");
                JsonRequestTask commentTask = new JsonRequestTask(fragment.getActivity(), queryParamsData, true);
                commentTask.setCallback(new CommentResponseCallback(this, text));
                commentTask.execute();

            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else {
            ((SinglePostActivity)fragment.getActivity()).showSettingsDialog();
        }
    }
}
