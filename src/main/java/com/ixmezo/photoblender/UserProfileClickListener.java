/*
 * Click handler on a liker row that opens UserDetailActivity for the liker's user id. It also
 * passes a flag saying whether this is the signed-in user's own profile.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class UserProfileClickListener implements View.OnClickListener
{
    /**
     * The view holder
     */
    private final PostLikesFragment.LikerViewHolder owner;

    /**
     * The profile owner
     */
    private final String userId;

    /**
     * The constructor
     */
    UserProfileClickListener(final PostLikesFragment.LikerViewHolder owner, final String userId)
    {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onClick(final View view)
    {
        // A click does nothing when either the row's user id or the current user id from AuthUtils
        // is null.
        if (this.userId != null) {
            final Context context = view.getContext();
            String value = AuthUtils.getCurrentUserId();

            if (null != value) {
                final Intent intent = new Intent(context, UserDetailActivity.class);
                intent.putExtra("user_name", this.userId);
                // is_my_profile is true only when the two ids match exactly under the
                // case-sensitive String.equals.
                intent.putExtra("is_my_profile", this.userId.equals(value));
                context.startActivity(intent);
            }
        }
    }
}
