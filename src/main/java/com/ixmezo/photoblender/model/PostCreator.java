/*
 * Parcelable creator for Post: it rebuilds a post through Post's Parcel constructor and allocates
 * Post arrays of the requested size.
 */
package com.ixmezo.photoblender.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PostCreator implements Parcelable.Creator<Post> {

    @Override
    public Post createFromParcel(Parcel source) {
        return new Post(source);
    }

    @Override
    public Post[] newArray(int size) {
        return new Post[size];
    }
}
