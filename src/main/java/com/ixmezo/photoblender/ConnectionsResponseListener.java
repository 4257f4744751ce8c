/*
 * Fills ConnectionsActivity's follower and following counts and lists from a server response. It
 * acts only when "response" is "success", reading the "followers" and "following" arrays under
 * "jsonData". Each call builds new UserAdapter instances that replace the lists' previous
 * adapters. onError does nothing, so a failed request leaves the screen unchanged.
 */
package com.ixmezo.photoblender;

import com.ixmezo.photoblender.model.FollowEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConnectionsResponseListener
implements JsonRequestTask.JsonResponseCallback {
  final ConnectionsActivity activity;
  
  ConnectionsResponseListener(ConnectionsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onResponse(JSONObject response) {
    try {
      // Any value other than "success" leaves the screen untouched. A missing "response" key
      // throws JSONException, which is caught below.
      if ("success".equals(response.getString("response"))) {
        JSONObject jsonData = response.getJSONObject("jsonData");
        JSONArray followersJson = jsonData.getJSONArray("followers");
        JSONArray followingJson = jsonData.getJSONArray("following");
        
        activity.followersCountText.setText(String.valueOf(followersJson.length()));
        activity.followingCountText.setText(String.valueOf(followingJson.length()));
        
        // Followers use UserAdapter(false) with entries built with true. The following list uses
        // the opposite flags, and every followed entry starts checked.
        ConnectionsActivity.UserAdapter followersAdapter = activity.new UserAdapter(false);
        for (int i = 0; i < followersJson.length(); i++) {
          FollowEntry entry = new FollowEntry(followersJson.getJSONObject(i), true);
          followersAdapter.addUser(entry);
        }
        activity.followersList.setAdapter(followersAdapter);
        
        ConnectionsActivity.UserAdapter followingAdapter = activity.new UserAdapter(true);
        for (int i = 0; i < followingJson.length(); i++) {
          FollowEntry entry = new FollowEntry(followingJson.getJSONObject(i), false);
          entry.setChecked(true);
          followingAdapter.addUser(entry);
        }
        activity.followingList.setAdapter(followingAdapter);
      }
    } catch (JSONException e) {
      // Counts are set before the lists are filled. For example, if the third following entry is
      // malformed, the counts and the followers list are already shown, but the following adapter
      // is never attached.
      e.printStackTrace();
    }
  }
  
  @Override
  public void onError(Throwable error) {
  }
}
