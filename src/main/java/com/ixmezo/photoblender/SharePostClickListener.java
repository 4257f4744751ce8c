/*
 * A signed-in user opens PostActivity with the image path and empty post text, awaiting a result
 * under request code 105; other users get the privacy dialog.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

class SharePostClickListener implements View.OnClickListener {

    final ShareActivity activity;

    SharePostClickListener(ShareActivity shareactivity) {
        this.activity = shareactivity;
    }

    public void onClick(View view) {
        if (AuthUtils.getCurrentUserId() != null) {
            Intent intent = new Intent(activity, PostActivity.class);
            intent.putExtra("filePath", activity.imagePath);
            intent.putExtra("postText", "");
            // The postKey extra is sent only when one is set.
            if (activity.postKey != null)
                intent.putExtra("postKey", activity.postKey);
            activity.startActivityForResult(intent, 105);
        } else
            activity.showPrivacyDialog();
    }
}
