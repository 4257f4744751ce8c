package com.ixmezo.photoblender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

/**
 * Passes a successful auth result to handleFirebaseResult. The failure listener passes null instead.
 */
class SigninSuccessListener implements OnSuccessListener<AuthResult> {
    final SigninActivity activity;

    SigninSuccessListener(SigninActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(AuthResult authResult) {
        activity.handleFirebaseResult(authResult);
    }
}
