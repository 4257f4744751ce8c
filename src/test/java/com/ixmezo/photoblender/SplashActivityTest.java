/*
 * Drives SplashActivity under Robolectric. Each test grants some permissions, builds the activity,
 * advances the main looper by four seconds, and then reads the next started intent and the default
 * preferences. Permission prompts are answered by replaying Android's permission result into the
 * activity. IabHelper.premiumOwned is static, so it is reset after every test.
 */
package com.ixmezo.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixmezo.photoblender.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import th.com.blenderapril.R;

/** The launcher: splash timer, permissions, premium check. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The action of the intent Android starts for a runtime permission request; next() returns it
     * whenever the splash asks for permissions.
     */
    private static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";

    @After
    public void tearDown() {
        // premiumOwned is a static field, so without this reset an owned-premium test would leave
        // the ads check off for every later test in the same JVM.
        IabHelper.premiumOwned = false;
    }

    /**
     * Permissions are granted before the activity is built, so its first check already sees them.
     */
    private static SplashActivity launch(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs every main-looper task due within four seconds; the home-opening test relies on the
        // splash timer firing inside that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    private static String next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Explicit intents give their class name and implicit ones, such as the permission
        // request, give their action; null means nothing was started.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /**
     * results holds one entry per requested permission, where 0 is
     * PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED; the shadow grants must agree
     * with them.
     */
    private static void answer(SplashActivity splash, String[] granted, int... results) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The "@android:requestPermissions:" prefix makes the activity treat this as a permission
        // answer and not as an ordinary activity result.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, data);
    }

    @Test
    public void withPermissionsTheTimerOpensHomeAndClosesTheSplash() {
        SplashActivity splash = launch(SplashActivity.PERMISSIONS);
        assertEquals(WelcomeActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRefusedPermissionKeepsTheSplashATapAsksAgainAndGrantingOpensHome() {
        SplashActivity splash = launch();
        assertEquals(ASK, next(splash));
        // Only the first of the three permissions is granted, so the splash must neither move on
        // nor finish.
        answer(splash, new String[] {SplashActivity.PERMISSIONS[0]}, 0, -1, -1);
        assertNull(next(splash));
        assertFalse(splash.isFinishing());

        splash.findViewById(R.id.splash_view).performClick();
        assertEquals(ASK, next(splash));
        answer(splash, SplashActivity.PERMISSIONS, 0, 0, 0);
        assertEquals(WelcomeActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    /**
     * The price, title and three cached native ads all come from the billing and ad paths that run
     * during launch.
     */
    @Test
    public void thePremiumCheckStoresThePriceAndKeepsAdsOnWhenUnpaid() {
        NativeAdCache.ads.clear();
        launch(SplashActivity.PERMISSIONS);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("$0.99", prefs.getString("price", null));
        assertEquals("Premium", prefs.getString("title", null));
        assertFalse(prefs.getBoolean("isAdsDisabled", true));
        assertEquals(3, NativeAdCache.ads.size());
    }

    @Test
    public void anOwnedPremiumItemDisablesAdsAndNoAdsAreCachedAfterwards() {
        // The second launch grants nothing new, and the clear beforehand means any cached ad would
        // have come from that launch.
        IabHelper.premiumOwned = true;
        launch(SplashActivity.PERMISSIONS);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("isAdsDisabled", false));
        NativeAdCache.ads.clear();
        launch();
        assertEquals(0, NativeAdCache.ads.size());
    }
}
