package com.ixmezo.photoblender;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import th.com.blenderapril.R;

/**
 * Handles the comment upload reply; text is the comment that was sent, kept so it can be restored
 * on failure.
 */
class CommentResponseCallback implements JsonRequestTask.JsonResponseCallback {
    final SubmitCommentClickListener holder;
    final String text;

    CommentResponseCallback(SubmitCommentClickListener holder, String s) {
        this.holder = holder;
        this.text = s;
    }

    @Override
    public void onResponse(JSONObject responseJson) {
        try {
            // On success, reloads comments; on any other response, puts the text back into the
            // input and shows an error toast.
            if ("success".equals(responseJson.getString("response"))) {
                holder.fragment.loadComments();
            } else {
                holder.fragment.commentInput.setText(text);
                Toast.makeText(holder.fragment.getActivity(), holder.fragment.getResources()
                        .getString(R.string.err_comment), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException evt) {
            evt.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable t) {
        Log.e("responseJson", t.getMessage());
        holder.fragment.commentInput.setText(text);
        Toast.makeText(holder.fragment.getActivity(), holder.fragment.getResources()
                .getString(R.string.err_comment), Toast.LENGTH_SHORT).show();
    }
}
