/*
 * Cancels the dialog handed in by PostsFragment. Unlike dismiss, Dialog.cancel also runs the
 * dialog's cancel listener if one is set.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class PostsCancelListener implements View.OnClickListener {
    final PostsFragment fragment;
    final Dialog dialog;

    PostsCancelListener(PostsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
    }
}
