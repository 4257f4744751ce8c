package com.ixmezo.photoblender;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.ixmezo.photoblender.model.UserInfo;

class AuthUtils {
    /**
     * Returns null when nobody is signed in. Otherwise it returns the current account's name,
     * photo URL text (null for an account without a photo) and uid.
     */
    public static UserInfo getCurrentUserInfo() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        if (user == null) return null;
        return new UserInfo(user.getDisplayName(),
                user.getPhotoUrl() == null ? null : user.getPhotoUrl().toString(), user.getUid());
    }

    /**
     * Returns null when signed out, so callers use this as the signed-in check.
     */
    public static String getCurrentUserId() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) return user.getUid();
        else return null;
    }
}
