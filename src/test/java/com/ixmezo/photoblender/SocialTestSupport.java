package com.ixmezo.photoblender;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import com.bumptech.glide.Glide;

import java.lang.reflect.Method;
import java.util.Base64;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Server stand-in, sign-in and waiting shared by the social screen tests. */
public abstract class SocialTestSupport {
    StubServer server;
    Context context;

    @Before
    public void startServer() throws Exception {
        // Glide is one per JVM and each server numbers its pictures from 1: a picture an earlier test
        // showed would come back from Glide's memory, without the placeholder it fades in from.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        context = RuntimeEnvironment.getApplication();
        FirebaseAuth.getInstance().signOut();
        NativeAdCache.ads.clear();
        ads(false);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isMainActivityOpened", true).commit();
        server = StubServer.start().useAsProxy();
    }

    @After
    public void stopServer() {
        FirebaseAuth.getInstance().signOut();
        NativeAdCache.ads.clear();
        if (server != null) server.stop();
        for (String scheme : new String[] {"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }

    /** Stops the server while the proxy setting still points at its port, so requests fail. */
    void serverDown() {
        String port = String.valueOf(server.port());
        server.stop();
        server = null;
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
    }

    void ads(boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isAdsDisabled", !on).commit();
    }

    void user(String uid, String name) {
        server.call("CreateUpdateUserData", "uId", uid, "displayName", name, "photoURL", "");
    }

    /** Signs the account in through the sign-in stand-in (its ID token names the uid) and registers it. */
    void signIn(String uid, String name) throws Exception {
        String claims = new JSONObject().put("sub", uid).put("name", name).put("email", uid + "@example.com").toString();
        String token = "h." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes("UTF-8")) + ".s";
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        user(uid, name);
    }

    /** Idles the main looper until the condition holds; requests run on their own threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static void waitForRows(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static PostsFragment page(FragmentActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PostsFragment && f.getArguments().getInt("type") == type) return (PostsFragment) f;
        }
        return null;
    }
}
