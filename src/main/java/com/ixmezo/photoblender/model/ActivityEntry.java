/*
 * Holds one activity-feed record, parsed from a JSON object with the keys id, timestamp, uId,
 * displayName and photoUrl.
 */
package com.ixmezo.photoblender.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEntry {
    private int id;
    private String timestamp;
    private String uId;
    private String displayName;
    private String photoUrl;

    public ActivityEntry(JSONObject json){
        // Keys are read in order, and a missing or mistyped key stops parsing there. That field
        // and all later ones keep their defaults (0 or null), and the exception is only printed.
        try {
            id=json.getInt("id");
            timestamp=json.getString("timestamp");
            uId=json.getString("uId");
            displayName=json.getString("displayName");
            photoUrl=json.getString("photoUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUId() {
        return uId;
    }
}
