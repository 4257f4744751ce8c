// Stand-in for Google Play services' Api descriptor (Google sign-in service, not available here).
package com.google.android.gms.common.api;

public final class Api<O> {
    public Api(String name) {
    }
}
