/*
 * Text-change callback for the comment input. Only the after-change hook does work, and it
 * re-checks the whole current text each time, so typing, pasting and deleting all go through the
 * same test.
 */
package com.ixmezo.photoblender;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Enables the send button only while the comment input holds non-blank text.
 */
class CommentTextWatcher implements TextWatcher {
    final CommentsFragment fragment;
    final TextView sendBtn;

    CommentTextWatcher(CommentsFragment fragment, TextView sendBtn) {
        this.fragment = fragment;
        this.sendBtn = sendBtn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // trim() drops leading and trailing whitespace, so "   " keeps the button disabled while "
        // a " enables it.
        sendBtn.setEnabled(!s.toString().trim().isEmpty());
    }
}
