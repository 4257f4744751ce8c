/*
 * Tests SinglePostActivity, the post detail screen whose ViewPager holds likes, comments and
 * remixes pages. It uses SocialTestSupport's server and helpers. bobsPost seeds three users, a
 * post, a comment and a remix, then reads the post back from the user feed to build the Post the
 * screen receives. Tests open the screen with a clickType that picks the starting page and find
 * page fragments through page(). They check rows, tab text colours, heart drawables and the
 * intents taps start.
 */
package com.ixmezo.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmezo.photoblender.model.Post;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import th.com.blenderapril.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SinglePostActivityTest extends SocialTestSupport {
    /**
     * The seeded post's id, set by bobsPost. Tests use it to build server calls and the expected
     * ids of remixes and postKey.
     */
    int bobs;

    /** Bob's post with one comment by Carl and one remix by Ann; returns it as the feed row hands it on. */
    Post bobsPost() throws Exception {
        user("bob", "Bob");
        user("carl", "Carl");
        user("ann", "Ann");
        bobs = server.addPost("bob", "Hello", "");
        // Ids are sent as strings by concatenating them with an empty string.
        server.call("UploadCommentData", "postId", "" + bobs, "commenter_uid", "carl", "comment_text", "Nice");
        // The third argument is the original post's id, which makes ann's post a remix of bob's.
        // The remixes test expects its id to be bobs + 1.
        server.addPost("ann", "Blend", "" + bobs);
        // Reads bob's posts with the USER request type and takes item 0 as the seeded post,
        // building the Post from that JSON row.
        JSONObject page = new JSONObject(server.call("GetPostsData", "requestType", "USER", "userId", "bob",
                "timeStamp", "" + System.currentTimeMillis(), "offset", "0", "limit", "10"));
        return new Post(page.getJSONArray("jsonData").getJSONObject(0));
    }

    SinglePostActivity open(Post post, String clickType) {
        return Robolectric.buildActivity(SinglePostActivity.class, new Intent(context, SinglePostActivity.class)
                .putExtra("postDataObject", post).putExtra("clickType", clickType)).setup().get();
    }

    static int heart(ImageView v) {
        // Returns the resource id the icon's drawable was created from, so tests can compare it
        // with R.drawable.heart_empty or heart_full.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theDetailOpensOnThePageOfItsClickTypeWithTabColoursAndAnimatedPhoto() throws Exception {
        Post post = bobsPost();
        SinglePostActivity detail = open(post, "comment");
        final ImageView photo = detail.photoView;
        // The photo loads asynchronously, so this polls until the ImageView holds a
        // TransitionDrawable.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return photo.getDrawable() instanceof TransitionDrawable;
            }
        });
        // The loaded photo fades in over the animated placeholder.
        assertTrue(((TransitionDrawable) photo.getDrawable()).getDrawable(0) instanceof AnimationDrawable);
        // clickType comment opens page 1, remix opens page 2 and like opens page 0. The selected
        // tab's text is black and the others are white.
        assertEquals(1, detail.viewPager.getCurrentItem());
        assertEquals(Color.BLACK, detail.commentsTab.getCurrentTextColor());
        assertEquals(Color.WHITE, detail.likeTab.getCurrentTextColor());
        click(detail.remixesTab, R.id.tab_remixes);
        assertEquals(2, detail.viewPager.getCurrentItem());
        assertEquals(Color.BLACK, detail.remixesTab.getCurrentTextColor());
        assertEquals(Color.WHITE, detail.commentsTab.getCurrentTextColor());
        assertEquals(2, open(post, "remix").viewPager.getCurrentItem());
        assertEquals(0, open(post, "like").viewPager.getCurrentItem());
        // Signed out, the author brings the sign-in prompt, whose confirm starts sign-in.
        TextView author = detail.findViewById(R.id.single_post_author_name);
        assertEquals("Bob", author.getText().toString());
        author.performClick();
        // While signed out, tapping the author opens a prompt. Its lay_login_logout starts sign-in
        // with request code 103.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.lay_login_logout);
        assertEquals(103, shadowOf(detail).getNextStartedActivityForResult().requestCode);
        signIn("ann", "Ann");
        // After signing in, the same tap opens UserDetailActivity with bob's id.
        author.performClick();
        Intent profile = next(detail);
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("bob", profile.getStringExtra("user_name"));
    }

    @Test
    public void theLikesTabListsLikersAndTogglesTheOwnLike() throws Exception {
        Post post = bobsPost();
        server.call("LikeUnlikePost", "postId", "" + bobs, "likerId", "carl");
        // Carl likes the post before dan signs in, so the list has one liker and dan's heart
        // starts empty.
        signIn("dan", "Dan");
        PostLikesFragment likes = (PostLikesFragment) page(open(post, "like"), PostLikesFragment.class);
        waitForRows(likes.likesList, 1);
        assertEquals(R.drawable.heart_empty, heart(likes.likeIcon));
        // The heart adds dan's like. The list grows to 2 with dan in row 0, and the heart turns
        // full.
        likes.likeIcon.performClick();
        waitForRows(likes.likesList, 2);
        assertEquals(R.drawable.heart_full, heart(likes.likeIcon));
        assertEquals("Dan", ((TextView) row(likes.likesList, 0).findViewById(R.id.person_name)).getText().toString());
        // A fresh screen reads the own like from the likers list.
        PostLikesFragment again = (PostLikesFragment) page(open(post, "like"), PostLikesFragment.class);
        waitForRows(again.likesList, 2);
        // The second screen starts with a full heart. Tapping it removes the like, dropping the
        // list to 1 and emptying the heart.
        assertEquals(R.drawable.heart_full, heart(again.likeIcon));
        again.likeIcon.performClick();
        waitForRows(again.likesList, 1);
        assertEquals(R.drawable.heart_empty, heart(again.likeIcon));
    }

    @Test
    public void theCommentsTabReadsAndSendsCommentsAndRestoresAFailedOne() throws Exception {
        Post post = bobsPost();
        signIn("ann", "Ann");
        final CommentsFragment comments = (CommentsFragment) page(open(post, "comment"), CommentsFragment.class);
        waitForRows(comments.commentList, 1);
        View send = comments.getView().findViewById(R.id.send_comment);
        EditText input = comments.commentInput;
        // Send stays disabled for empty and whitespace-only text and is enabled only once real
        // text is typed.
        assertFalse(send.isEnabled());
        input.setText("   ");
        assertFalse(send.isEnabled());
        input.setText("Great");
        assertTrue(send.isEnabled());
        send.performClick();
        // The sent comment appears in row 0, above carl's, and the input is cleared.
        waitForRows(comments.commentList, 2);
        assertEquals("Great", ((TextView) row(comments.commentList, 0).findViewById(R.id.comment_text)).getText().toString());
        assertEquals("", input.getText().toString());
        // After serverDown the send fails. The err_comment toast appears and the typed text is put
        // back into the input.
        serverDown();
        input.setText("Again");
        send.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(context.getString(R.string.err_comment), ShadowToast.getTextOfLatestToast());
        assertEquals("Again", input.getText().toString());
    }

    @Test
    public void theRemixesTabListsRemixesThatOpenTheirDetailAndAuthor() throws Exception {
        Post post = bobsPost();
        signIn("dan", "Dan");
        SinglePostActivity detail = open(post, "remix");
        RemixesFragment remixes = (RemixesFragment) page(detail, RemixesFragment.class);
        waitForRows(remixes.remixesList, 1);
        View remix = row(remixes.remixesList, 0);
        assertEquals("Ann", ((TextView) remix.findViewById(R.id.person_name)).getText().toString());
        // Inside a row, post_remix opens that remix's own detail and person_name opens the
        // remixer's profile.
        click(remix, R.id.post_remix);
        Intent own = next(detail);
        assertEquals(SinglePostActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(bobs + 1, ((Post) own.getParcelableExtra("postDataObject")).getId());
        click(remix, R.id.person_name);
        assertEquals("ann", next(detail).getStringExtra("user_name"));
        // Clicked through the fragment's root view instead of a row, post_remix starts
        // MainActivity with the original post's id as postKey.
        click(remixes.getView(), R.id.post_remix);
        Intent blend = next(detail);
        assertEquals(MainActivity.class.getName(), blend.getComponent().getClassName());
        assertEquals("" + bobs, blend.getStringExtra("postKey"));
    }

    @Test
    public void backFromANotificationOpensTheCommunityPage() throws Exception {
        SinglePostActivity detail = Robolectric.buildActivity(SinglePostActivity.class, new Intent(context,
                SinglePostActivity.class).putExtra("postDataObject", bobsPost()).putExtra("clickType", "newPost")
                .putExtra("fromNotification", true)).setup().get();
        // clickType newPost opens page 0. With fromNotification set, back starts WelcomeActivity
        // with showCommunityPage and finishes the detail screen.
        assertEquals(0, detail.viewPager.getCurrentItem());
        detail.onBackPressed();
        Intent home = next(detail);
        assertEquals(WelcomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("showCommunityPage", false));
        assertTrue(detail.isFinishing());
    }

    /**
     * Returns the first attached fragment of the given class. If none matches, it throws an
     * AssertionError naming the class, so a missing page fails the test.
     */
    static androidx.fragment.app.Fragment page(SinglePostActivity detail, Class<?> type) {
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
