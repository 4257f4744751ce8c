/*
 * Wraps the JDK's in-memory cookie store and mirrors each change into a dedicated
 * SharedPreferences file as JSON. The constructor replays every stored entry into the memory store
 * and deletes entries that are expired or unreadable. After that, add and the remove methods edit
 * the file and the memory store together, while all lookups are answered from memory. Expiry is
 * saved as an absolute time and turned back into remaining seconds on load.
 */
package com.startapp.common.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * A CookieStore that keeps its cookies in SharedPreferences, so they outlive the process. Cookies
 * are held in memory by the JDK's store; every change is written through, one preference entry per
 * cookie (keyed by name, domain and path), and the entries are read back on construction. Expired
 * cookies are dropped when read back.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String PREFS_NAME = "CookiePrefsFile";

    private final CookieStore store = new CookieManager().getCookieStore();
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The file holds only cookie entries, so any value that does not parse as a cookie is
        // deleted rather than skipped.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                JSONObject stored = new JSONObject(String.valueOf(entry.getValue()));
                HttpCookie cookie = new HttpCookie(stored.getString("name"), stored.getString("value"));
                cookie.setDomain(stored.optString("domain", null));
                cookie.setPath(stored.optString("path", null));
                cookie.setSecure(stored.optBoolean("secure"));
                cookie.setHttpOnly(stored.optBoolean("httpOnly"));
                cookie.setVersion(stored.optInt("version"));
                long expiry = stored.optLong("expiry", -1);
                if (expiry >= 0) {
                    // Example: a cookie saved with max age 3600 and reloaded 1000 s later gets
                    // 2600. With under one second left, integer division gives 0 and the entry is
                    // deleted.
                    long maxAge = (expiry - System.currentTimeMillis()) / 1000;
                    if (maxAge <= 0) {
                        prefs.edit().remove(entry.getKey()).apply();
                        continue;
                    }
                    cookie.setMaxAge(maxAge);
                }
                String uri = stored.optString("uri", null);
                store.add(uri == null ? null : URI.create(uri), cookie);
            } catch (JSONException | IllegalArgumentException e) {
                prefs.edit().remove(entry.getKey()).apply();
            }
        }
    }

    /**
     * Entries are replaced per name, domain and path. Name and domain compare case-insensitively
     * and path case-sensitively; name SID with no domain and path / gives sid|null|/.
     */
    private static String keyOf(HttpCookie cookie) {
        return cookie.getName().toLowerCase() + "|" + String.valueOf(cookie.getDomain()).toLowerCase()
                + "|" + cookie.getPath();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        // A max age of 0 deletes the cookie; the JDK store then holds no copy of it either.
        if (cookie.getMaxAge() == 0) {
            prefs.edit().remove(keyOf(cookie)).apply();
            return;
        }
        try {
            JSONObject stored = new JSONObject();
            stored.put("name", cookie.getName());
            stored.put("value", cookie.getValue());
            // putOpt leaves out a null domain or path, so optString's null fallback restores it on
            // load.
            stored.putOpt("domain", cookie.getDomain());
            stored.putOpt("path", cookie.getPath());
            stored.put("secure", cookie.getSecure());
            stored.put("httpOnly", cookie.isHttpOnly());
            stored.put("version", cookie.getVersion());
            // Session cookies with a negative max age get no expiry, so they are reloaded after a
            // restart as well.
            if (cookie.getMaxAge() > 0) {
                stored.put("expiry", System.currentTimeMillis() + cookie.getMaxAge() * 1000);
            }
            if (uri != null) {
                stored.put("uri", uri.toString());
            }
            prefs.edit().putString(keyOf(cookie), stored.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // The entry is removed even when the memory store held no such cookie; the return value
        // reflects memory only.
        prefs.edit().remove(keyOf(cookie)).apply();
        return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        prefs.edit().clear().apply();
        return store.removeAll();
    }
}
