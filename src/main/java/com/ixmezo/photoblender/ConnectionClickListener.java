/*
 * Click handler for one row of the connections list: it opens UserDetailActivity for that row's
 * user, passing the user's id and whether the profile is the signed-in user's own.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

import com.ixmezo.photoblender.model.FollowEntry;

class ConnectionClickListener implements View.OnClickListener {
  final ConnectionsActivity.UserAdapter adapter;
  final FollowEntry user;
  
  ConnectionClickListener(ConnectionsActivity.UserAdapter adapter, FollowEntry user) {
    this.adapter = adapter;
    this.user = user;
  }
  
  @Override
  public void onClick(View view) {
    String uid = user.getUid();
    String currentUserId = AuthUtils.getCurrentUserId();
    // With no signed-in user the click does nothing.
    if (currentUserId != null) {
      Intent intent = new Intent(adapter.connectionsActivity, UserDetailActivity.class);
      intent.putExtra("user_name", uid);
      // True only when the row's uid equals the current user id exactly, as when tapping your own
      // entry.
      intent.putExtra("is_my_profile", uid.equals(currentUserId));
      adapter.connectionsActivity.startActivity(intent);
    }
  }
}
