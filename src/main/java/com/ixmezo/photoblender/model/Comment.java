/*
 * Holds one comment and its author, built either empty or from a JSON object whose author keys
 * become a UserInfo.
 */
package com.ixmezo.photoblender.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment {
    private UserInfo user;
    private String id;
    private String commentText;
    private Object timestamp;

    public Comment(){

    };

    public UserInfo getUser() {
        return user;
    }

    public String getCommentText() {
        return commentText;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public Comment(JSONObject json){
        // A missing key stops parsing at that point: earlier fields stay set, later ones stay
        // null, and the exception is only printed.
        try {
            user=new UserInfo(json.getString("displayName"),json.getString("photoUrl"),json.getString("uId"));
            id=json.getString("id");
            commentText=json.getString("comment_text");
            // The timestamp is read as a string, though the field and its getter are typed Object.
            timestamp=json.getString("timestamp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
