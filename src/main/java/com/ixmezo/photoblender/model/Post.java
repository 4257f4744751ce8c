/*
 * Represents a feed post. It is filled from one of three sources: the full JSON constructor, the
 * shorter parseJson used for a remixed post's summary, or parseMap for string maps. Post is
 * Parcelable: writeToParcel and the Parcel constructor must handle fields in the same order, and
 * PostCreator rebuilds instances through that constructor. A remixed post is held as a nested
 * Post, so parceling recurses into it.
 */
package com.ixmezo.photoblender.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Post implements Parcelable {

        private int id;
        private UserInfo user;
        private String fullUrl;
        private String text;
        private String remixFrom;
        private int width;
        private int height;
        /**
         * Stays null unless the JSON constructor finds a non-empty remixFrom and a remixedPostData
         * object. A nested post gets only its id, URL, timestamp and user.
         */
        private Post remixedPost=null;
        private String timestamp;
        private int numberOfLikes;
        private int numberOfComments;
        private int numberOfRemixes;
        private boolean liked;
        private boolean following;

        public Post(){

        };

    /**
     * Reads only the summary keys. Here the id comes from postId, while the JSON constructor reads
     * it from id.
     */
    public void parseJson(JSONObject json){
        try {
            id=json.getInt("postId");
            fullUrl=json.getString("full_url");
            timestamp=json.getString("timestamp");
            user=new UserInfo(json.getString("displayName"),json.getString("photoUrl"),json.getString("uId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getNumberOfComments() {
        return numberOfComments;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public int getHeight() {
        return height;
    }

    public int getNumberOfLikes() {
        return numberOfLikes;
    }

    public int getId() {
            return id;
        }

    public Post getRemixedPost() {
        return remixedPost;
    }

    public int getNumberOfRemixes() {
        return numberOfRemixes;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the stored timestamp string, typed as Object.
     */
    public Object getTimestamp() {
        return timestamp;
    }

    public int getWidth() {
        return width;
    }


    public boolean isFollowing() {
        return following;
    }

    public boolean isLiked() {
        return liked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // writeParcelable records the class name, so a null user or remixedPost is written and
        // read back as null.
        dest.writeParcelable(user,flags);
        dest.writeString(fullUrl);
        dest.writeString(text);
        dest.writeString(remixFrom);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeParcelable(remixedPost,flags);
        dest.writeString(timestamp);
        dest.writeInt(numberOfLikes);
        dest.writeInt(numberOfComments);
        dest.writeInt(numberOfRemixes);
        // Booleans are stored as the bytes 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (liked ? 1: 0));
        dest.writeByte((byte) (following ? 1: 0));
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Keys are read in order, and a missing key stops parsing there. For example, JSON without
     * numberOfRemixes leaves following, liked, remixedPost, width and height at their defaults.
     * The exception is only printed.
     */
    public Post(JSONObject json){
        try {
            user=new UserInfo(json.getString("displayName"),json.getString("photoUrl"),json.getString("uId"));
            fullUrl=json.getString("full_url");
            text=json.getString("text");
            remixFrom=json.getString("remixFrom");
            timestamp=json.getString("timestamp");
            id=json.getInt("id");
            numberOfLikes=json.getInt("numberOfLikes");
            numberOfComments=json.getInt("numberOfComments");
            numberOfRemixes=json.getInt("numberOfRemixes");
            // isFollowing arrives as an int: 0 means false, and any other value means true.
            following=json.getInt("isFollowing")!=0;
            // isLiked is optional; when the key is absent, liked stays false.
            if(json.has("isLiked")) {
                liked = json.getBoolean("isLiked");
            }
            // Both conditions must hold for a nested post: with an empty remixFrom or no
            // remixedPostData, remixedPost stays null.
            if(!remixFrom.isEmpty() && json.has("remixedPostData")){
                remixedPost = new Post();
                remixedPost.parseJson(json.getJSONObject("remixedPostData"));
            }
            width=json.getInt("Width");
            height=json.getInt("Height");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseMap(Map<String,String> object){
        try {
            // Map.get returns null for a missing postId, and parseInt throws on null or
            // non-numeric text. The broad catch swallows that, and the remaining fields stay
            // unset.
            id=Integer.parseInt(object.get("postId"));
            fullUrl=object.get("full_url");
            timestamp=object.get("timestamp");
            user=new UserInfo(object.get("displayName"),object.get("photoUrl"),object.get("uId"));
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public UserInfo getUser() {
        return user;
    }

    public void setNumberOfLikes(int numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a change to one method must
     * be made in the other too.
     */
    public Post(Parcel in) {
            this.id=in.readInt();
            this.user=in.readParcelable(UserInfo.class.getClassLoader());
            this.fullUrl=in.readString();
            this.text=in.readString();
            this.remixFrom=in.readString();
            this.width=in.readInt();
            this.height=in.readInt();
            // The nested post is rebuilt through Post's CREATOR, so a chain of remixes is read
            // back recursively.
            this.remixedPost=in.readParcelable(Post.class.getClassLoader());
            this.timestamp=in.readString();
            this.numberOfLikes=in.readInt();
            this.numberOfComments=in.readInt();
            this.numberOfRemixes=in.readInt();
            this.liked=in.readByte()!=0;
            this.following=in.readByte()!=0;
        }

    /**
     * Android looks up this static field by name to rebuild a Post from a Parcel.
     */
    public static final Parcelable.Creator<Post> CREATOR = new PostCreator();

}
