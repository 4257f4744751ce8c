/*
 * Parcelable creator for UserInfo: it rebuilds one through UserInfo's Parcel constructor and
 * allocates UserInfo arrays of the requested size.
 */
package com.ixmezo.photoblender.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoCreator implements Parcelable.Creator<UserInfo> {

    @Override
    public UserInfo createFromParcel(Parcel source) {
        return new UserInfo(source);
    }

    @Override
    public UserInfo[] newArray(int size) {
        return new UserInfo[size];
    }
}
