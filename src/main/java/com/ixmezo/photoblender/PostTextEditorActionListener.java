/*
 * Sends a post when the keyboard's send action fires, starting an upload task with the activity's
 * file path and the typed text.
 */
package com.ixmezo.photoblender;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PostTextEditorActionListener implements TextView.OnEditorActionListener {
    final PostActivity activity;

    PostTextEditorActionListener(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Returning true marks the send action handled; any other action returns false, so default
        // handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            activity.new UploadPostTask(activity.filePath,
                    activity.postText.getText().toString()).execute();
            return true;
        }
        return false;
    }
}
