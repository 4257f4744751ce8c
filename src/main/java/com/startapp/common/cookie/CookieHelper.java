/*
 * Keeps one process-wide java.net.CookieManager backed by a PersistentCookieStore and accepting
 * all cookies. initIfSupported must run first: until then getCookieManager returns null and both
 * applyCookies and storeCookies do nothing. applyCookies adds stored cookies to an outgoing
 * connection, and storeCookies records the cookies from a response's headers.
 */
package com.startapp.common.cookie;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;
import java.util.Map;

public class CookieHelper {
    private static CookieManager cookieManager;

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void initCookieManager(Context context) {
        // Each call replaces the previous manager with a new one over a new store.
        cookieManager = new CookieManager(new PersistentCookieStore(context), CookiePolicy.ACCEPT_ALL);
    }

    public static void initIfSupported(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            CookieHelper.initCookieManager(context);
        }
    }

    public static void applyCookies(HttpURLConnection connection, String urlString)
            throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            CookieManager cm = getCookieManager();
            if (cm != null) {
                // The manager's get returns its matching cookies under the "Cookie" key, given the
                // request's existing headers.
                Map<String, List<String>> cookies = cm.get(URI.create(urlString), connection.getRequestProperties());

                if (cookies != null && cookies.size() > 0) {
                    List<String> cookieKeys = cookies.get("Cookie");
                    if (cookieKeys.size() > 0) {
                        // Several cookies are joined into one header. For example, a=1 and b=2
                        // become "a=1; b=2".
                        connection.addRequestProperty("Cookie", TextUtils.join("; ", cookieKeys));
                    }
                }
            }
        }
    }

    public static void storeCookies(HttpURLConnection connection, String urlString) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                CookieManager cm = getCookieManager();
                if (cm != null) {
                    Map<String, List<String>> cookies = connection.getHeaderFields();
                    // The manager reads the Set-Cookie headers from the response's header map and
                    // saves them to the persistent store.
                    cm.put(URI.create(urlString), cookies);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including a checked IOException, is rethrown as is, even though the
            // method declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public static CookieManager getCookieManager() {
        return cookieManager;
    }

    // Rethrows the original exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
