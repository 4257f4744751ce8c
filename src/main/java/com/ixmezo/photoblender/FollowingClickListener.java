package com.ixmezo.photoblender;

/**
 * Opens the connections screen of the profile on its following list.
 */
class FollowingClickListener extends FollowersClickListener {

    FollowingClickListener(UserDetailActivity activity) {
        super(activity, true);
    }
}
