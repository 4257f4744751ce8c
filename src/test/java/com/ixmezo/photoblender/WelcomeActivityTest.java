/*
 * Tests the home screen WelcomeActivity with a StubServer running for each test. FirebaseAuth is
 * signed out before and after every test so that no sign-in carries over. home() writes the
 * isMainActivityOpened preference before building the activity, and creation reads it to decide
 * whether to open MainActivity. Feed checks wait through SocialTestSupport.waitFor, which idles
 * the main looper while requests run on their own threads.
 */
package com.ixmezo.photoblender;

import static com.ixmezo.photoblender.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import stubserver.StubServer;
import th.com.blenderapril.R;

/** The home screen: feed pages, header, sign in and out, its buttons, exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        FirebaseAuth.getInstance().signOut();
        // Started anew for each test and stopped in tearDown.
        server = StubServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        server.stop();
    }

    public static void signIn(String uid, String name) {
        // The claims are not JSON-escaped, so uid and name must not contain quotes or backslashes;
        // the middle part of the token is URL-safe Base64 of these claims.
        String claims = "{\"sub\":\"" + uid + "\",\"name\":\"" + name + "\"}";
        String token = "e30." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP) + ".x";
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
    }

    private static WelcomeActivity home(boolean editorOpenedBefore) {
        // commit writes synchronously, so the flag is stored before the activity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isMainActivityOpened", editorOpenedBefore).commit();
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String started(Activity a) {
        // Throws when nothing was started, so use it only where a start is expected.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabTextsAndSwipesSwitchTheThreeFeedPages() {
        WelcomeActivity home = home(true);
        ViewPager pager = home.findViewById(R.id.feeds_view_pager);
        home.findViewById(R.id.txt_my_post).performClick();
        // My Post is page 2; the selected tab turns black and the others white.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Color.BLACK, home.myPostText.getCurrentTextColor());
        assertEquals(Color.WHITE, home.allFeedText.getCurrentTextColor());
        home.findViewById(R.id.txt_my_feed).performClick();
        assertEquals(1, pager.getCurrentItem());
        // A smooth setCurrentItem ends where a swipe would, and the tab colours must follow it.
        pager.setCurrentItem(0, true); // where a swipe ends
        assertEquals(Color.BLACK, home.allFeedText.getCurrentTextColor());
        assertEquals(Color.WHITE, home.myFeedText.getCurrentTextColor());
    }

    @Test
    public void signedOutHeaderAndThePromptsPrivacyAndTermsLinks() {
        WelcomeActivity home = home(true);
        ShadowActivity shadow = shadowOf(home);
        assertEquals("Not signed in", text(home, R.id.txt_user_name));
        home.findViewById(R.id.lay_login_logout).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.privacy_policy).performClick();
        // Each link opens an intent whose data is the URL from the matching string resource.
        assertEquals(home.getString(R.string.privacy_policy_url), shadow.getNextStartedActivity().getDataString());
        prompt.findViewById(R.id.terms).performClick();
        assertEquals(home.getString(R.string.terms_url), shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void avatarOpensTheOwnProfileAndTheButtonsOpenEditorAndGallery() {
        signIn("ann", "Ann Example");
        WelcomeActivity home = home(true);
        home.findViewById(R.id.img_avatar).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        // user_name carries the uid "ann", not the display name.
        assertEquals("ann", profile.getStringExtra("user_name"));
        assertTrue(profile.getBooleanExtra("is_my_profile", false));
        home.findViewById(R.id.btn_create_post).performClick();
        assertEquals(MainActivity.class.getName(), started(home));
        home.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // 8596 is the request code for the gallery.
        assertEquals(8596, gallery.requestCode);
        ViewPager pager = home.findViewById(R.id.feeds_view_pager);
        pager.setCurrentItem(2);
        // A RESULT_OK answer with no data must bring the pager back to the first page.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, null); // a post was made
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void onlyTheFirstLaunchOpensTheEditor() {
        assertEquals(MainActivity.class.getName(), started(home(false)));
        // The second build changes no preference itself, so this passes only if the first launch
        // recorded that the editor had been opened.
        assertNull(shadowOf(Robolectric.buildActivity(WelcomeActivity.class).setup().get()).getNextStartedActivity());
    }

    @Test
    public void backShowsTheExitDialogWithItsAd() {
        WelcomeActivity home = home(true);
        home.onBackPressed();
        // Idling runs the posted work, so the dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The activity's ad container must be moved into the exit dialog's frame as its first
        // child.
        assertEquals(home.adContainer, ((android.widget.FrameLayout) exit.findViewById(R.id.frameLayout)).getChildAt(0));
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        // No closes only the dialog; the home screen stays open.
        assertFalse(home.isFinishing());
    }

    @Test
    public void showCommunityPageReloadsTheFeeds() throws Exception {
        server.call("CreateUpdateUserData", "uId", "bob", "displayName", "Bob");
        server.addPost("bob", "first", null);
        WelcomeActivity home = home(true);
        ViewPager pager = home.findViewById(R.id.feeds_view_pager);
        // Page 0 of the pager adapter is the all-posts feed, and the same fragment is checked
        // after reloading.
        final PostsFragment all = (PostsFragment) ((WelcomeActivity.FeedPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> loaded(all) == 1);

        server.addPost("bob", "second", null);
        home.findViewById(R.id.txt_my_post).performClick();
        // The showCommunityPage extra both returns the pager to page 0 from My Post and reloads
        // the feeds, so the post added after the first load must appear.
        home.onNewIntent(new Intent().putExtra("showCommunityPage", true));
        assertEquals(0, pager.getCurrentItem());
        waitFor(() -> loaded(all) == 2);
    }

    private static int loaded(PostsFragment feed) {
        Object adapter = feed.recyclerView.getAdapter();
        // The count is 0 until the fragment has set its adapter.
        return adapter == null ? 0 : ((PostsFragment.PostsAdapter) adapter).getLoadedPostCount();
    }
}
