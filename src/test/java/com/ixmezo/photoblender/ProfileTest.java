/*
 * Tests the profile screen (UserDetailActivity) and the followers and following screen
 * (ConnectionsActivity) under Robolectric. It uses the server and helpers inherited from
 * SocialTestSupport. Each test first seeds a follow graph with people(), then builds the activity
 * from an intent carrying the extras its callers put in. It waits for background loads to reach
 * the views, then checks texts, visibilities and the intents each tap starts. Server state is read
 * back with GetUserInfo to confirm that a follow click took effect.
 */
package com.ixmezo.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import th.com.blenderapril.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProfileTest extends SocialTestSupport {

    /**
     * setup() runs the activity through its start-up lifecycle. The user_name extra carries the
     * user id, not a display name. is_my_profile switches to own-profile mode, which hides the
     * follow button, as the first test checks.
     */
    UserDetailActivity profile(String uid, boolean mine) {
        return Robolectric.buildActivity(UserDetailActivity.class, new Intent(context, UserDetailActivity.class)
                .putExtra("user_name", uid).putExtra("is_my_profile", mine)).setup().get();
    }

    /**
     * Header texts and button labels change only after a server reply arrives, so this polls
     * through waitFor until the text equals value exactly.
     */
    static void waitForText(final TextView view, final String value) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return view.getText().toString().equals(value);
            }
        });
    }

    /** Bob, followed by Ann and Carl, follows Carl. */
    void people() throws Exception {
        user("bob", "Bob");
        user("carl", "Carl");
        // Ann signs in after the users exist, so every follow click in these tests acts as ann, as
        // the GetUserInfo check with requestingUser ann confirms.
        signIn("ann", "Ann");
        // Each UploadFollowerData call adds one edge, in which p_follower_uId follows p_uId. With
        // these two calls carl follows bob and bob follows carl, which gives bob 1 follower and 1
        // following.
        server.call("UploadFollowerData", "p_uId", "bob", "p_follower_uId", "carl");
        server.call("UploadFollowerData", "p_uId", "carl", "p_follower_uId", "bob");
    }

    @Test
    public void aProfileShowsTheUserAndTheirPostsAndFollowsFromOthersProfiles() throws Exception {
        people();
        server.addPost("bob", "Hello", "");
        UserDetailActivity bob = profile("bob", false);
        waitForText(bob.headerText, "Bob");
        // Both counts come from the two edges in people(). Ann does not follow bob yet, so the
        // button reads Follow.
        assertEquals("1 follower", bob.followersText.getText().toString());
        assertEquals("1 following", bob.followingText.getText().toString());
        assertEquals("Follow", bob.followButton.getText().toString());
        // Waits until the single post added above shows as exactly one row in that page's list.
        waitForRows(page(bob, 1003).recyclerView, 1);
        bob.followButton.performClick();
        waitForText(bob.followButton, "Unfollow");
        // Reads the raw JSON from ann's point of view; the server must now record the follow as
        // "isFollowing":1.
        assertTrue(server.call("GetUserInfo", "requestingUser", "ann", "user", "bob").contains("\"isFollowing\":1"));
        bob.followButton.performClick();
        waitForText(bob.followButton, "Follow");
        // Opened with is_my_profile true, the profile hides the follow button entirely (GONE, not
        // just invisible).
        UserDetailActivity mine = profile("ann", true);
        waitForText(mine.headerText, "Ann");
        assertEquals(View.GONE, mine.followButton.getVisibility());
    }

    @Test
    public void theCountsOpenTheFollowersOrTheFollowingList() throws Exception {
        people();
        UserDetailActivity bob = profile("bob", false);
        waitForText(bob.headerText, "Bob");
        // Tapping a count starts ConnectionsActivity, and user_query_for_following picks the list:
        // false for followers, true for following. Each getBooleanExtra default is the opposite
        // value, so a missing extra fails the check.
        bob.followersText.performClick();
        Intent followers = next(bob);
        assertEquals(ConnectionsActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals("bob", followers.getStringExtra("user_id"));
        assertEquals("Bob", followers.getStringExtra("user_name"));
        assertEquals(false, followers.getBooleanExtra("user_query_for_following", true));
        bob.followingText.performClick();
        assertEquals(true, next(bob).getBooleanExtra("user_query_for_following", false));
    }

    @Test
    public void connectionsShowsTheSelectedListWhoseRowsOpenProfiles() throws Exception {
        people();
        // Adds ann as a second follower of bob. Bob then has 2 followers (carl and ann) and 1
        // following (carl), as the count texts assert.
        server.call("UploadFollowerData", "p_uId", "bob", "p_follower_uId", "ann");
        Intent open = new Intent(context, ConnectionsActivity.class).putExtra("user_id", "bob").putExtra("user_name", "Bob");
        // Built with user_query_for_following true, the screen shows the following list and leaves
        // the followers list INVISIBLE rather than GONE.
        ConnectionsActivity following = Robolectric.buildActivity(ConnectionsActivity.class,
                new Intent(open).putExtra("user_query_for_following", true)).setup().get();
        assertEquals(View.VISIBLE, following.followingList.getVisibility());
        assertEquals(View.INVISIBLE, following.followersList.getVisibility());
        // Without the extra, the screen opens on the followers list and loads both lists.
        ConnectionsActivity connections = Robolectric.buildActivity(ConnectionsActivity.class, open).setup().get();
        waitForRows(connections.followersList, 2);
        waitForRows(connections.followingList, 1);
        assertEquals("Bob", ((TextView) connections.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals("2", connections.followersCountText.getText().toString());
        assertEquals("1", connections.followingCountText.getText().toString());
        assertEquals(View.VISIBLE, connections.followersList.getVisibility());
        // Tapping the Following tab swaps the two lists' visibilities. It also paints the
        // selectors: opaque white (0xFFFFFFFF) under Following and a zero colour under Followers.
        click(connections.getWindow().getDecorView(), R.id.txt_following);
        assertEquals(View.VISIBLE, connections.followingList.getVisibility());
        assertEquals(View.INVISIBLE, connections.followersList.getVisibility());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) connections.findViewById(R.id.following_selector).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) connections.findViewById(R.id.follower_selector).getBackground()).getColor());
        // A row's name opens UserDetailActivity with that user's id in user_name. Bob follows only
        // carl, so row 0 is carl.
        row(connections.followingList, 0).findViewById(R.id.user_name).performClick();
        Intent carl = next(connections);
        assertEquals(UserDetailActivity.class.getName(), carl.getComponent().getClassName());
        assertEquals("carl", carl.getStringExtra("user_name"));
        // Tapping the followers count switches back to the followers list, and btn_back finishes
        // the activity.
        connections.findViewById(R.id.txt_count_followers).performClick();
        assertEquals(View.VISIBLE, connections.followersList.getVisibility());
        connections.findViewById(R.id.btn_back).performClick();
        assertTrue(connections.isFinishing());
    }
}
