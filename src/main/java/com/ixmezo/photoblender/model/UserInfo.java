/*
 * Holds three strings set once by the constructor, with no setters. writeToParcel writes name,
 * photo URL and user id in that order, and the Parcel constructor reads them back in that same
 * order, so the two must change together. CREATOR, a UserInfoCreator, is the factory the platform
 * uses to rebuild instances.
 */
package com.ixmezo.photoblender.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A post's or comment's author: display name, photo URL and uid.
 */
public class UserInfo implements Parcelable {

    private String name;
    private String photoUrl;
    private String userId;

    public UserInfo(String name, String photoUrl, String userId) {
        this.name = name;
        this.photoUrl = photoUrl;
        this.userId = userId;
    }

    UserInfo(Parcel in) {
        // Any field may come back null, since Parcel writes and reads null strings.
        this.name = in.readString();
        this.photoUrl = in.readString();
        this.userId = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(photoUrl);
        dest.writeString(userId);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new UserInfoCreator();
}
