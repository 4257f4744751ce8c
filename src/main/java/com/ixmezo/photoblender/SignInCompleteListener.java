package com.ixmezo.photoblender;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Takes the fresh ID token of a silent sign-in for the upload waiting on it. The upload goes on
 * either way: a failed sign-in leaves idToken null, and signInDone always ends the wait.
 */
class SignInCompleteListener implements OnCompleteListener<GoogleSignInAccount> {
    final PostActivity.UploadPostTask uploadTask;

    SignInCompleteListener(PostActivity.UploadPostTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
        if (task.isSuccessful()) {
            uploadTask.idToken = task.getResult().getIdToken();
        }
        uploadTask.signInDone = true;
    }
}
