package com.ixmezo.photoblender;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crash.FirebaseCrash;

/**
 * On sign-in failure, logs the message and passes null to handleFirebaseResult. Null is the failure
 * case for that method.
 */
class SigninFailureListener implements OnFailureListener{
    final SigninActivity activity;

    SigninFailureListener(SigninActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        FirebaseCrash.logcat(Log.ERROR, "SigninActivity", "auth:onFailure:" + e.getMessage());
        activity.handleFirebaseResult(null);
    }
}
