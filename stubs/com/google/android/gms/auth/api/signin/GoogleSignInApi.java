// Stand-in for Google Play services' GoogleSignInApi (Google sign-in service, not available here).
// Signs in one local account. Its name and e-mail come from the system properties
// "signin.name" and "signin.email" (defaults "Local User" and "local.user@example.com").
// The sign-in intent carries that account; the answer to it (the same intent, returned as the
// result data) gives it back, and reading it makes it the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_NAME = "signin.name";
    static final String EXTRA_EMAIL = "signin.email";
    /** Status code of a sign-in that the user did not finish. */
    static final int SIGN_IN_CANCELLED = 12501;

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN)
                .putExtra(EXTRA_NAME, System.getProperty("signin.name", "Local User"))
                .putExtra(EXTRA_EMAIL, System.getProperty("signin.email", "local.user@example.com"));
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_NAME),
                data.getStringExtra(EXTRA_EMAIL));
        GoogleSignIn.lastAccount = account;
        return new GoogleSignInResult(account, new Status(CommonStatusCodes.SUCCESS));
    }

    public void signOut(GoogleApiClient client) {
        GoogleSignIn.lastAccount = null;
    }
}
