/*
 * Opens MainActivity with the post's key and image URL when AuthUtils reports a current user id;
 * otherwise asks the hosting SinglePostActivity to show its settings dialog.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

class RemixesBlendClickListener implements View.OnClickListener
{

    final RemixesFragment fragment;

    RemixesBlendClickListener(RemixesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (AuthUtils.getCurrentUserId() != null) {
            Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
            // postRef is sent as its String.valueOf text.
            intent.putExtra("postKey", String.valueOf(fragment.postRef));
            intent.putExtra("full_url",fragment.postImageUrl);
            fragment.startActivity(intent);
        } else {
            ((SinglePostActivity) fragment.getActivity()).showSettingsDialog();
        }
    }
}
