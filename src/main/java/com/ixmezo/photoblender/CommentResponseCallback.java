/*
 * Handles the server reply to a comment sent by SubmitCommentClickListener. On a "success" status
 * it reloads the fragment's comments. On any other status, or on a request error, it puts the
 * submitted text back into the input box that the click handler cleared and shows the comment
 * error toast.
 */
package com.ixmezo.photoblender;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import th.com.blenderapril.R;

class CommentResponseCallback implements JsonRequestTask.JsonResponseCallback {
    final SubmitCommentClickListener clickListener;
    final String text;

    CommentResponseCallback(SubmitCommentClickListener clickListener, String text) {
        this.clickListener = clickListener;
        this.text = text;
    }

    @Override
    public void onResponse(JSONObject responseJson) {
        try {
            if ("success".equals(responseJson.getString("response"))) {
                clickListener.fragment.loadComments();
            } else {
                clickListener.fragment.commentInput.setText(text);
                Toast.makeText(clickListener.fragment.getActivity(), clickListener.fragment.getResources()
                        .getString(R.string.err_comment), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException evt) {
            // A reply without a "response" string ends here, with no reload and no restored text.
            evt.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable t) {
        Log.e("responseJson", t.getMessage());
        clickListener.fragment.commentInput.setText(text);
        Toast.makeText(clickListener.fragment.getActivity(), clickListener.fragment.getResources()
                .getString(R.string.err_comment), Toast.LENGTH_SHORT).show();
    }
}
