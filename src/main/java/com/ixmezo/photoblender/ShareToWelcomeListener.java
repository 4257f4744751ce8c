/*
 * Closes the given dialog and leaves sharing for the welcome screen, asking that screen to show
 * its community page.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShareToWelcomeListener implements android.view.View.OnClickListener
{
    final ShareActivity activity;
    final Dialog dialog;

    ShareToWelcomeListener(ShareActivity shareactivity, Dialog dialog1)
    {
        activity = shareactivity;
        dialog = dialog1;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), WelcomeActivity.class);
        // SINGLE_TOP together with CLEAR_TOP reuses a WelcomeActivity already in the task and
        // clears the activities above it. That instance then gets the extra through onNewIntent
        // instead of a new instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("showCommunityPage", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
