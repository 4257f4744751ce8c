/*
 * One user in a follower or following list, plus a checked flag. It is parsed from JSON whose key
 * names depend on which list the entry belongs to.
 */
package com.ixmezo.photoblender.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowEntry {
    private String uid;
    private String name;
    private String photoUrl;
    private boolean checked;

    public FollowEntry(){

    }
    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public FollowEntry(JSONObject json , boolean isFollower){
        // isFollower picks the key set: true reads followerUId, followerName and followerPhotoURL,
        // while false reads followingUId, followingName and followingPhotoURL.
        String uidField= (isFollower ? "followerUId":"followingUId");
        // A missing key stops parsing at that field; the remaining fields stay null, and the
        // exception is only printed.
        try {
            uid=json.getString(uidField);
            name=json.getString(isFollower ? "followerName":"followingName");
            photoUrl=json.getString(isFollower ? "followerPhotoURL":"followingPhotoURL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * checked starts as false and changes only through this setter.
     */
    public void setChecked(boolean checked){
        this.checked=checked;
    }
}
