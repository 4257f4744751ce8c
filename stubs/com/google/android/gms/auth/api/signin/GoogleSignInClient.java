// Stand-in for Google Play services' GoogleSignInClient (Google sign-in service, not available here).
// A silent sign-in renews the last account (a fresh ID token); with none it fails as
// SIGN_IN_REQUIRED.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount last = GoogleSignIn.lastAccount;
        if (last == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        GoogleSignInAccount renewed = new GoogleSignInAccount(last.displayName, last.email);
        GoogleSignIn.lastAccount = renewed;
        return Tasks.forResult(renewed);
    }
}
