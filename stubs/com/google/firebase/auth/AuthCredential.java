// Stand-in for Firebase Authentication's AuthCredential (sign-in service, not available here).
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
