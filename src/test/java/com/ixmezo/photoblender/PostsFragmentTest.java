/*
 * Robolectric tests load the posts feed from the fake server of SocialTestSupport and check the
 * rows it shows: author, text, remix link, counters, follow button and like heart. In the all
 * feed, type 1001, every post appears. Type 1004 shows Bob's post once Ann follows him, and type
 * 1003 shows the signed-in user's own post or the posts of the profile shown. Other tests cover
 * the empty and failed states, paging on scroll, pull to refresh, ad rows, the sign-in prompt and
 * the screens a row opens. The default 3000dp tall screen lays out a whole page at once. Two tests
 * switch to 640dp to force scrolling and row reuse.
 */
package com.ixmezo.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixmezo.photoblender.model.Post;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import th.com.blenderapril.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class PostsFragmentTest extends SocialTestSupport {

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource the like icon was built from, such as R.drawable.heart_full
     * after a like, so the tests can tell the two hearts apart.
     */
    static int heart(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.post_like_icon)).getDrawable()).getCreatedFromResId();
    }

    WelcomeActivity home() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /**
     * Takes the RecyclerView of the feed page of this type and waits until it holds the expected
     * number of rows.
     */
    RecyclerView feed(WelcomeActivity home, int type, int rows) throws Exception {
        RecyclerView list = page(home, type).recyclerView;
        waitForRows(list, rows);
        return list;
    }

    /**
     * Polls until the TextView with this id shows value. View.findViewById returns the view itself
     * when its own id matches, so row may also be that TextView.
     */
    void waitForText(final View row, final int id, final String value) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(row, id).equals(value);
            }
        });
    }

    /**
     * The row is looked up again on every poll because a rebind can move the view.
     * findViewHolderForAdapterPosition returns null when no row at that position is laid out, and
     * the call then throws NullPointerException.
     */
    void waitForRowText(final RecyclerView list, final int position, final String value) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View row = list.findViewHolderForAdapterPosition(position).itemView;
                return text(row, R.id.btn_connect).equals(value);
            }
        });
    }

    @Test
    public void theThreeFeedsShowTheirRows() throws Exception {
        user("bob", "Bob");
        user("carl", "Carl");
        signIn("ann", "Ann");
        // Posts come back newest first, so the rows are Ann's remix, Carl's post and Bob's post.
        // Ann's post names Bob's id as its source, which shows the remix link on her row and 1
        // remixes on Bob's. The follower call makes Ann follow Bob, so his button reads Unfollow,
        // Carl's reads Follow and Ann's own row hides it.
        int bobs = server.addPost("bob", "Hello", "");
        server.addPost("carl", "Carl's", "");
        server.addPost("ann", "My blend", String.valueOf(bobs));
        server.call("UploadFollowerData", "p_uId", "bob", "p_follower_uId", "ann");
        WelcomeActivity home = home();
        RecyclerView all = feed(home, 1001, 3);
        View remix = row(all, 0);
        assertEquals("Ann", text(remix, R.id.post_author_name));
        assertEquals("My blend", text(remix, R.id.post_text));
        assertEquals(View.VISIBLE, remix.findViewById(R.id.post_remix_from_lay).getVisibility());
        assertEquals(View.GONE, remix.findViewById(R.id.btn_connect).getVisibility());
        assertEquals("Follow", text(row(all, 1), R.id.btn_connect));
        View bob = row(all, 2);
        assertEquals(View.INVISIBLE, bob.findViewById(R.id.post_remix_from_lay).getVisibility());
        // Each counter prints the number followed by a fixed word, so one remix reads 1 remixes
        // and zero likes read 0 like.
        assertEquals("1 remixes", text(bob, R.id.post_num_remix));
        assertEquals("0 like", text(bob, R.id.post_num_likes));
        assertEquals("0 comment", text(bob, R.id.post_num_comments));
        assertEquals("Unfollow", text(bob, R.id.btn_connect));
        assertEquals("Bob", text(row(feed(home, 1004, 1), 0), R.id.post_author_name));
        // Ann's own post in the 1003 feed has no follow button.
        View mine = row(feed(home, 1003, 1), 0);
        assertEquals("My blend", text(mine, R.id.post_text));
        assertEquals(View.GONE, mine.findViewById(R.id.btn_connect).getVisibility());
    }

    @Test
    public void anEmptyFeedShowsTheMessageOfItsType() throws Exception {
        // Nobody is signed in yet, so the all feed asks the user to sign in.
        TextView signedOut = page(home(), 1001).noInternetText;
        waitForText(signedOut, R.id.txt_nointernet, context.getString(R.string.no_post_signin));
        assertEquals(View.VISIBLE, signedOut.getVisibility());
        signIn("ann", "Ann");
        user("bob", "Bob");
        WelcomeActivity home = home();
        // With Ann signed in and no posts at all, each feed type shows its own empty message.
        waitForText(page(home, 1004).noInternetText, R.id.txt_nointernet, context.getString(R.string.no_post_getfeeds));
        waitForText(page(home, 1003).noInternetText, R.id.txt_nointernet, context.getString(R.string.no_post));
        // Bob's profile, opened as someone else's, shows no_feeds on its 1003 page.
        UserDetailActivity profile = Robolectric.buildActivity(UserDetailActivity.class, new Intent(context,
                UserDetailActivity.class).putExtra("user_name", "bob").putExtra("is_my_profile", false)).setup().get();
        waitForText(page(profile, 1003).noInternetText, R.id.txt_nointernet, context.getString(R.string.no_feeds));
    }

    @Test
    public void aFailedRequestShowsTheNoInternetText() throws Exception {
        // With the server down the request fails. The test waits for the progress bar to go away
        // and then expects the check-internet text.
        serverDown();
        final PostsFragment all = page(home(), 1001);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return all.progressBar.getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, all.noInternetText.getVisibility());
        assertEquals(context.getString(R.string.check_internet), all.noInternetText.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingLoadsOlderPostsAfterTheLoadedOnesAndPullingLoadsNewerOnTop() throws Exception {
        ads(true);
        NativeAdCache.loadAds(context, 3);
        user("bob", "Bob");
        for (int i = 1; i <= 14; i++) server.addPost("bob", "old " + i, "");
        PostsFragment all = page(home(), 1001);
        RecyclerView list = all.recyclerView;
        // The first page holds 10 of the 14 posts plus an ad row after every fifth post: 12 rows
        // in all, with ads at positions 5 and 11.
        waitForRows(list, 12);
        assertEquals(1, list.getAdapter().getItemViewType(5));
        assertEquals(1, list.getAdapter().getItemViewType(11));
        // The older page starts after the 10 posts loaded, not after the 12 rows with ads.
        list.scrollToPosition(11);
        // The older page adds the remaining 4 posts, so 12 + 4 = 16 rows. The oldest post, old 1,
        // is last at position 15, and the bottom progress layout is hidden again.
        waitForRows(list, 16);
        assertEquals("old 1", postAt(list, 15));
        assertEquals(View.GONE, all.progressLayoutDown.getVisibility());
        Thread.sleep(5);
        // The three newer posts pulled in by refresh go on top, newest first: 19 rows, with new 3
        // at 0 and new 1 at 2.
        for (int i = 1; i <= 3; i++) server.addPost("bob", "new " + i, "");
        refresh(all);
        waitForRows(list, 19);
        assertEquals("new 3", postAt(list, 0));
        assertEquals("new 1", postAt(list, 2));
        assertFalse(all.swipeRefresh.isRefreshing());
        // A second refresh brings only new 4, which adds one row above new 3.
        server.addPost("bob", "new 4", "");
        refresh(all);
        waitForRows(list, 20);
        assertEquals("new 4", postAt(list, 0));
        assertEquals("new 3", postAt(list, 1));
    }

    @Test
    public void reachingTheEndLoadsTheNextPageWhileSeveralRowsShow() throws Exception {
        user("bob", "Bob");
        for (int i = 1; i <= 14; i++) server.addPost("bob", "old " + i, "");
        final RecyclerView list = page(home(), 1001).recyclerView;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The null check covers the time before the fragment sets an adapter.
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= 10;
            }
        });
        // The whole first page fits on this tall screen: its last row is on screen at once.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The next page adds the 4 remaining posts after the first 10, for 14 rows with old 1
        // last.
        waitForRows(list, 14);
        assertEquals("old 1", postAt(list, 13));
    }

    static String postAt(RecyclerView list, int position) {
        // Reads the adapter's private items list by reflection and casts the entry to Post.
        // Positions count ad rows too: in the scrolling test, the last of 16 rows, position 15, is
        // old 1.
        return ((Post) ((java.util.List<?>) ReflectionHelpers.getField(list.getAdapter(), "items")).get(position)).getText();
    }

    /** Pulls down as the user does, once no page is loading. */
    static void refresh(final PostsFragment fragment) throws Exception {
        // Waits until no page is loading, so the refresh does not overlap another load.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !fragment.loading;
            }
        });
        SwipeRefreshLayout swipe = fragment.swipeRefresh;
        // setRefreshing(true) shows the spinner but does not call the listener. The private
        // mListener is therefore fetched by reflection and called, as a real pull would.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    @Test
    public void likeAndFollowFromARowFollowedByEveryRowOfThatAuthor() throws Exception {
        user("bob", "Bob");
        user("carl", "Carl");
        signIn("ann", "Ann");
        // Newest first, the rows are Bob's second post, Carl's post and Bob's first post.
        server.addPost("bob", "first", "");
        server.addPost("carl", "carl", "");
        server.addPost("bob", "second", "");
        RecyclerView all = feed(home(), 1001, 3);
        View top = row(all, 0);
        // Like toggles: one tap gives 1 like and the full heart, and a second tap returns to 0
        // like and the empty heart.
        click(top, R.id.post_like_icon);
        waitForText(top, R.id.post_num_likes, "1 like");
        assertEquals(R.drawable.heart_full, heart(top));
        click(top, R.id.post_like_icon);
        waitForText(top, R.id.post_num_likes, "0 like");
        assertEquals(R.drawable.heart_empty, heart(top));
        // Following from Bob's top row must also flip his other row at position 2, while Carl's
        // row keeps Follow. Unfollowing from row 2 then flips row 0 back.
        click(top, R.id.btn_connect);
        waitForRowText(all, 2, "Unfollow");
        assertEquals("Unfollow", text(row(all, 0), R.id.btn_connect));
        assertEquals("Follow", text(row(all, 1), R.id.btn_connect));
        click(row(all, 2), R.id.btn_connect);
        waitForRowText(all, 0, "Follow");
        assertEquals("Follow", text(row(all, 2), R.id.btn_connect));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void reusedRowsShowTheFollowButtonOnOtherUsersPostsOnly() throws Exception {
        user("bob", "Bob");
        user("carl", "Carl");
        signIn("mia", "Mia");
        // Ten posts, five of them Mia's own, on a 640dp screen, so rows leave the screen and are
        // rebound to other posts while scrolling.
        for (String uid : new String[] {"bob", "carl", "mia", "bob", "mia", "mia", "carl", "mia", "mia", "bob"}) {
            server.addPost(uid, "by " + uid, "");
        }
        RecyclerView all = feed(home(), 1001, 10);
        // Forty steps of 120 pixels, idling the main looper after each so the list lays out new
        // rows. At every step, each visible row must hide the button on Mia's posts only.
        for (int step = 0; step < 40; step++) {
            for (int i = 0; i < all.getChildCount(); i++) {
                View row = all.getChildAt(i);
                boolean own = text(row, R.id.post_author_name).equals("Mia");
                assertEquals(own ? View.GONE : View.VISIBLE, row.findViewById(R.id.btn_connect).getVisibility());
            }
            all.scrollBy(0, 120);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last visible row is adapter position 9, so the scrolling reached the end of the ten
        // posts.
        assertEquals(9, all.getChildAdapterPosition(all.getChildAt(all.getChildCount() - 1)));
    }

    @Test
    public void signedOutActionsBringTheSignInPrompt() throws Exception {
        user("bob", "Bob");
        server.addPost("bob", "first", "");
        WelcomeActivity home = home();
        RecyclerView all = feed(home, 1001, 1);
        for (int id : new int[] {R.id.post_like_icon, R.id.btn_connect, R.id.post_comment_icon, R.id.post_author_icon}) {
            // The reset makes getLatestDialog return the prompt this click shows, not the one from
            // the previous pass.
            ShadowDialog.reset();
            click(row(all, 0), id);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            prompt.findViewById(R.id.btn_cancel).performClick();
        }
        // The latest dialog is the last prompt. Its sign-in item starts SigninActivity for a
        // result, and the like count stays 0 because no action went through.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.lay_login_logout);
        assertEquals(SigninActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("0 like", text(row(all, 0), R.id.post_num_likes));
    }

    @Test
    public void aRowOpensDetailProfileAndTheBlendEditor() throws Exception {
        user("bob", "Bob");
        signIn("ann", "Ann");
        int bobs = server.addPost("bob", "Hello", "");
        // Ann's remix of Bob's post is row 0, and Bob's post is row 1.
        server.addPost("ann", "My blend", String.valueOf(bobs));
        WelcomeActivity home = home();
        RecyclerView all = feed(home, 1001, 2);
        View bob = row(all, 1);
        // Each pair holds the clickType extra the detail screen must receive and, as a string, the
        // id of the view to tap.
        String[][] opens = {{"comment", "" + R.id.post_comment_icon}, {"like", "" + R.id.post_photo},
                {"remix", "" + R.id.post_remixes}};
        for (String[] open : opens) {
            click(bob, Integer.parseInt(open[1]));
            Intent detail = next(home);
            assertEquals(SinglePostActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(open[0], detail.getStringExtra("clickType"));
            assertEquals(bobs, ((Post) detail.getParcelableExtra("postDataObject")).getId());
        }
        // The remix link on Ann's row opens Bob's source post with clickType like.
        click(row(all, 0), R.id.post_remix_from_lay);
        Intent original = next(home);
        assertEquals("like", original.getStringExtra("clickType"));
        assertEquals(bobs, ((Post) original.getParcelableExtra("postDataObject")).getId());
        for (int id : new int[] {R.id.post_author_icon, R.id.post_author_name}) {
            click(bob, id);
            Intent profile = next(home);
            assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals("bob", profile.getStringExtra("user_name"));
            // The default passed is true, so this fails unless the extra is present and false.
            assertFalse(profile.getBooleanExtra("is_my_profile", true));
        }
        // The remix button opens the blend screen with the post id as postKey and a full_url
        // ending in /uploads/<id>.png.
        click(bob, R.id.post_remix);
        Intent blend = next(home);
        assertEquals(MainActivity.class.getName(), blend.getComponent().getClassName());
        assertEquals(String.valueOf(bobs), blend.getStringExtra("postKey"));
        assertTrue(blend.getStringExtra("full_url").endsWith("/uploads/" + bobs + ".png"));
    }

    @Test
    public void tappingALongTextExpandsAndCollapsesIt() throws Exception {
        user("bob", "Bob");
        // Eight lines, more than the six shown while collapsed. Each tap switches maxLines between
        // 6 and Integer.MAX_VALUE.
        server.addPost("bob", "line\nline\nline\nline\nline\nline\nline\nline", "");
        TextView text = (TextView) row(feed(home(), 1001, 1), 0).findViewById(R.id.post_text);
        assertEquals(6, text.getMaxLines());
        text.performClick();
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        text.performClick();
        assertEquals(6, text.getMaxLines());
    }

    @Test
    public void aNativeAdRowFollowsEveryFifthPostOnlyWhileAdsAreOn() throws Exception {
        ads(true);
        NativeAdCache.loadAds(context, 3);
        // Idling the main looper lets the cached ads finish loading before the feed asks for one.
        shadowOf(Looper.getMainLooper()).idle();
        user("bob", "Bob");
        for (int i = 1; i <= 6; i++) server.addPost("bob", "post " + i, "");
        // Six posts with ads on give seven rows: posts at 0 to 4, the ad at 5 with the sample ad's
        // title, and the sixth post at 6.
        RecyclerView all = feed(home(), 1001, 7);
        assertEquals(1, all.getAdapter().getItemViewType(5));
        assertEquals("Sample advertiser", text(row(all, 5), R.id.native_ad_title));
        assertEquals(0, all.getAdapter().getItemViewType(6));
        // With ads off, a fresh home screen lists only the six posts.
        ads(false);
        feed(home(), 1001, 6);
    }
}
