/*
 * Starts sign-in through PostsFragment.openSignin, then dismisses the dialog. Dismissing skips any
 * cancel listener, which keeps this path apart from PostsCancelListener.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.view.View;

class PostsConfirmListener implements View.OnClickListener {
    final PostsFragment fragment;
    final Dialog dialog;

    PostsConfirmListener(PostsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        fragment.openSignin();
        dialog.dismiss();
    }
}
