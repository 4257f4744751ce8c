// Stand-in for Google Play services' GoogleSignInAccount (Google sign-in service, not available here).
// The one local account: its id is derived from the e-mail, and its ID token is an unsigned JWT
// whose payload carries sub (the id), email and name, for the server stand-in to read.
// Like a real ID token it is good for one hour from issue (measured on SystemClock.elapsedRealtime).
package com.google.android.gms.auth.api.signin;

import android.os.SystemClock;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GoogleSignInAccount {
    static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;

    final String displayName;
    final String email;
    private final String id;
    private final String idToken;
    private final long issuedAt;

    GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
        this.id = idFromEmail(email);
        this.idToken = makeToken(id, email, displayName);
        this.issuedAt = SystemClock.elapsedRealtime();
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - issuedAt >= TOKEN_LIFETIME_MS;
    }

    /** 28 hex digits of the SHA-1 of the lower-case e-mail, the length of a Firebase uid. */
    static String idFromEmail(String email) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest(email.trim().toLowerCase().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String makeToken(String id, String email, String name) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("sub", id);
            payload.put("email", email);
            payload.put("name", name);
            return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(payload.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
