/*
 * Exercises sign-in, sign-out, post upload and push messages. Each test uses a StubServer started
 * fresh and installed as the proxy through useAsProxy. Sign-in is driven by building
 * SigninActivity and answering the account picker it starts. The signin.name and signin.email
 * system properties give the name and email the signed-in account ends up with. Uploads are
 * checked afterwards by calling the server with the same call names the app uses. Push messages
 * are fed to FirebaseNotificationReciever as service start intents, and the posted notification's
 * tap intent is inspected. Each test starts and ends signed out of both Firebase and Google
 * sign-in.
 */
package com.ixmezo.photoblender;

import static com.ixmezo.photoblender.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixmezo.photoblender.model.Post;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import stubserver.StubServer;
import th.com.blenderapril.R;

/** Sign-in and sign-out, uploading a post, push notifications, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SigninAndPostTest {
    /**
     * uploadWhileTheServerIsDownShowsTheErrorAndStays stops the server early and nulls this field,
     * which is why tearDown checks for null before stopping.
     */
    private StubServer server;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Signs out before anything starts, so a user left over from an earlier test cannot change
        // what the screens show.
        signOutEverywhere();
        server = StubServer.start().useAsProxy();
    }

    @After
    public void tearDown() {
        signOutEverywhere();
        // System properties are JVM-wide, so they are cleared here, or the next test's sign-in
        // would reuse them.
        System.clearProperty("signin.name");
        System.clearProperty("signin.email");
        if (server != null) server.stop();
    }

    private static void signOutEverywhere() {
        FirebaseAuth.getInstance().signOut();
        Auth.GoogleSignInApi.signOut(null);
    }

    /** SigninActivity as its callers start it; the account picker answers with its own intent. */
    private SigninActivity startSignin(Intent intent, boolean pickerAnswers) throws Exception {
        // During setup, SigninActivity starts the account picker for a result. The test takes that
        // start from the shadow and answers it.
        SigninActivity activity = Robolectric.buildActivity(SigninActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // The picker must be started with request code 103.
        assertEquals(103, picker.requestCode);
        // On acceptance, the picker's own intent comes back as the result data. On refusal, the
        // result is RESULT_CANCELED with no data.
        shadow.receiveResult(picker.intent, pickerAnswers ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                pickerAnswers ? picker.intent : null);
        return activity;
    }

    private String signIn(Intent intent, String name, String email) throws Exception {
        System.setProperty("signin.name", name);
        System.setProperty("signin.email", email);
        final SigninActivity activity = startSignin(intent, true);
        // Sign-in completes asynchronously and the activity finishes only at its end. Polling
        // isFinishing waits for the whole flow, after which the result code must be RESULT_OK.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Returns the uid the app now treats as current, which the tests use to query the server.
        return AuthUtils.getCurrentUserId();
    }

    private String signIn(String name, String email) throws Exception {
        return signIn(new Intent(context, SigninActivity.class), name, email);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signInAndOutFromTheHomeHeader() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Idles the main looper so that work posted during setup runs before the first click.
        shadowOf(Looper.getMainLooper()).idle();
        // The header click opens a dialog that reuses the id lay_login_logout; the dialog's own
        // view with that id is what starts sign-in.
        welcome.findViewById(R.id.lay_login_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_login_logout).performClick();
        ShadowActivity.IntentForResult signin = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(SigninActivity.class.getName(), signin.intent.getComponent().getClassName());

        String uid = signIn(signin.intent, "Ann Example", "ann@example.com");
        // The welcome screen gets the result only after signIn has finished. Idling the looper
        // then lets the header refresh to the signed-in name and the signout label.
        shadowOf(welcome).receiveResult(signin.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(uid);
        assertEquals("Ann Example", text(welcome, R.id.txt_user_name));
        assertEquals(context.getString(R.string.signout), text(welcome, R.id.txt_login_logout));
        // The server must have stored the display name given at sign-in.
        JSONObject user = new JSONObject(server.call("GetUserInfo", "user", uid)).getJSONObject("jsonData");
        assertEquals("Ann Example", user.getString("displayName"));

        // While signed in, the same header click signs out with no dialog. Both the Firebase user
        // and the last Google account must then be null.
        welcome.findViewById(R.id.lay_login_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(GoogleSignIn.getLastSignedInAccount(welcome));
        assertEquals(context.getString(R.string.signin), text(welcome, R.id.txt_login_logout));
        assertEquals(context.getString(R.string.not_signin), text(welcome, R.id.txt_user_name));
    }

    @Test
    public void refusedSignInShowsTheErrorDialogAndCloses() throws Exception {
        // The picker is refused, so the result is RESULT_CANCELED with no data.
        SigninActivity activity = startSignin(new Intent(context, SigninActivity.class), false);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // A refused sign-in shows a dialog headed no_internet. Its no button finishes with
        // RESULT_CANCELED and leaves no current user.
        assertEquals(context.getString(R.string.no_internet),
                ((TextView) dialog.findViewById(R.id.header_text)).getText().toString());
        dialog.findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(AuthUtils.getCurrentUserId());
    }

    /**
     * Writes a blank RGB PNG of the given size to a temp file deleted at JVM exit. The width and
     * height are what the server must record for the post.
     */
    private static File picture(int width, int height) throws Exception {
        File file = File.createTempFile("post", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private PostActivity startPost(File picture, String postKey) {
        // postText is always empty here. postKey is added only for a remix, as the original post's
        // id in string form.
        Intent intent = new Intent(context, PostActivity.class)
                .putExtra("filePath", picture.getAbsolutePath()).putExtra("postText", "");
        if (postKey != null) intent.putExtra("postKey", postKey);
        return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
    }

    /**
     * An upload ends either by finishing the activity or by showing a toast, so this polls for
     * either. Each test then asserts which one happened.
     */
    private static void waitForUpload(final PostActivity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing() || ShadowToast.getLatestToast() != null;
            }
        });
    }

    @Test
    public void postButtonUploadsThePictureWithAFreshTokenAndCloses() throws Exception {
        String uid = signIn("Ann Example", "ann@example.com");
        // The ID token is an hour old: the upload renews it by a silent sign-in first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertTrue(GoogleSignIn.getLastSignedInAccount(context).isExpired());

        PostActivity activity = startPost(picture(40, 30), null);
        ((EditText) activity.findViewById(R.id.new_post_text)).setText("My first blend");
        activity.findViewById(R.id.btn_create_post).performClick();
        waitForUpload(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(GoogleSignIn.getLastSignedInAccount(context).isExpired());
        // Reads the feed with request type ALL, the current time, offset 0 and limit 10. Exactly
        // one post must exist, with the typed text, the uploader's uid, a 40 by 30 size and an
        // empty remixFrom.
        JSONArray feed = new JSONObject(server.call("GetPostsData", "requestType", "ALL",
                "timeStamp", String.valueOf(System.currentTimeMillis()), "offset", "0", "limit", "10"))
                .getJSONArray("jsonData");
        assertEquals(1, feed.length());
        JSONObject post = feed.getJSONObject(0);
        assertEquals("My first blend", post.getString("text"));
        assertEquals(uid, post.getString("uId"));
        assertEquals(40, post.getInt("Width"));
        assertEquals(30, post.getInt("Height"));
        assertEquals("", post.getString("remixFrom"));
    }

    @Test
    public void remixUploadedWithTheKeyboardIsCountedOnItsOriginal() throws Exception {
        server.call("CreateUpdateUserData", "uId", "bob", "displayName", "Bob", "emailId", "bob@example.com");
        // addPost returns the new post's id. Passed as postKey, it makes the upload a remix of
        // that post.
        int original = server.addPost("bob", "Original", "");
        signIn("Ann Example", "ann@example.com");

        // Sending from the keyboard with IME_ACTION_SEND starts the upload the same way the button
        // does, here with empty text and no button click.
        PostActivity activity = startPost(picture(20, 20), String.valueOf(original));
        ((EditText) activity.findViewById(R.id.new_post_text)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForUpload(activity);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The original's remix list must hold one entry, carrying the uploader's display name.
        JSONArray remixes = new JSONObject(server.call("GetPostRemixes", "postId", String.valueOf(original)))
                .getJSONArray("jsonData");
        assertEquals(1, remixes.length());
        assertEquals("Ann Example", remixes.getJSONObject(0).getString("displayName"));
    }

    @Test
    public void aPictureThatCannotBeReadShowsCheckImportAndCloses() throws Exception {
        // Creating and then deleting the temp file yields a path that no longer exists.
        File missing = File.createTempFile("post", ".png");
        missing.delete();
        // No button is clicked and no one is signed in. Starting the screen with an unreadable
        // file alone leads to the check_import toast and a finish.
        PostActivity activity = startPost(missing, null);
        waitForUpload(activity);

        assertEquals(context.getString(R.string.check_import), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uploadWhileTheServerIsDownShowsTheErrorAndStays() throws Exception {
        signIn("Ann Example", "ann@example.com");
        server.stop();
        // Binding port 0 and then closing the socket yields a local port with nothing bound to it.
        // Routing https through it makes requests fail to connect.
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        // Nulled so that tearDown does not stop the already stopped server again.
        server = null;
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(deadPort));
        PostActivity activity = startPost(picture(20, 20), null);
        try {
            activity.findViewById(R.id.btn_create_post).performClick();
            waitForUpload(activity);
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }

        assertEquals(context.getString(R.string.post_upload_error), ShadowToast.getTextOfLatestToast());
        // A failed upload shows post_upload_error and leaves the activity open.
        assertFalse(activity.isFinishing());
    }

    /**
     * keyValues are alternating key and value pairs. An odd count throws
     * ArrayIndexOutOfBoundsException at keyValues[i + 1]. The service starts once per call, and
     * the notification with id 0 is returned.
     */
    private Notification deliver(String... keyValues) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .setClass(context, FirebaseNotificationReciever.class).putExtra("from", "server");
        for (int i = 0; i < keyValues.length; i += 2) message.putExtra(keyValues[i], keyValues[i + 1]);
        Robolectric.buildService(FirebaseNotificationReciever.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    /** The push service hands the app a renewed token the way it hands it a message. */
    private void renewToken(String token) {
        // A new token arrives as an ACTION_NEW_TOKEN intent, with the token in the token extra.
        Intent renewed = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .setClass(context, FirebaseNotificationReciever.class).putExtra("token", token);
        Robolectric.buildService(FirebaseNotificationReciever.class, renewed).create().startCommand(0, 1);
    }

    /** The device token the server holds for a user. */
    private String serverToken(String uid) {
        // Reads the server's private users map by reflection, keyed by uid, then that user's token
        // field.
        Object user = ((Map<?, ?>) ReflectionHelpers.getField(server, "users")).get(uid);
        return ReflectionHelpers.getField(user, "token");
    }

    @Test
    public void aRenewedPushTokenGoesToTheServerOnlyForASignedInUser() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Swaps in an AsyncTask executor that counts each task and still runs it on the thread
        // pool. The count shows whether the app started any background task.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            requests.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
        });
        // While signed out, a renewed token starts no background task at all.
        renewToken("token-signed-out");
        assertEquals(0, requests.get());

        final String uid = signIn("Ann Example", "ann@example.com");
        // Once signed in, the renewed token must reach the server. The test polls for it because
        // the send runs in the background.
        renewToken("token-2");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "token-2".equals(serverToken(uid));
            }
        });
    }

    private static Intent tapIntent(Notification notification) {
        // contentIntent is a PendingIntent; its shadow gives back the Intent it was built from.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushMessagesRaiseNotificationsThatOpenTheirScreens() throws Exception {
        String uid = signIn("Ann Example", "ann@example.com");

        // For a comment message, the content text is the message and the channel is
        // default_notification_channel_id. Tapping opens SinglePostActivity with clickType comment
        // and a Post whose id is 7.
        Notification comment = deliver("type", "comment", "message", "Bob commented on your post",
                "postId", "7", "full_url", "http://x/7.png", "timestamp", "1000",
                "displayName", "Ann Example", "photoUrl", "", "uId", uid);
        assertEquals("Bob commented on your post", shadowOf(comment).getContentText().toString());
        assertEquals(context.getString(R.string.default_notification_channel_id), comment.getChannelId());
        Intent open = tapIntent(comment);
        assertEquals(SinglePostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("comment", open.getStringExtra("clickType"));
        assertEquals(7, ((Post) open.getParcelableExtra("postDataObject")).getId());
        // A second post message before the first is tapped: its notification opens its own post.
        Intent next = tapIntent(deliver("type", "like", "message", "Bob liked your post",
                "postId", "8", "full_url", "http://x/8.png", "timestamp", "2000",
                "displayName", "Ann Example", "photoUrl", "", "uId", uid));
        // The second notification's tap must carry post 8, not post 7 from the earlier message.
        assertEquals(8, ((Post) next.getParcelableExtra("postDataObject")).getId());

        // A follow message opens UserDetailActivity with followerId as user_name and is_my_profile
        // false. The default true makes a missing extra fail.
        Intent follow = tapIntent(deliver("type", "follow", "message", "Bob follows you", "followerId", "bob"));
        assertEquals(UserDetailActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("bob", follow.getStringExtra("user_name"));
        assertFalse(follow.getBooleanExtra("is_my_profile", true));

        // An unrecognised type and a missing type both open WelcomeActivity. For the news type,
        // fromNotification must be true.
        Intent other = tapIntent(deliver("type", "news", "message", "Hello"));
        assertEquals(WelcomeActivity.class.getName(), other.getComponent().getClassName());
        assertTrue(other.getBooleanExtra("fromNotification", false));

        Notification untyped = deliver("message", "No type");
        assertEquals("No type", shadowOf(untyped).getContentText().toString());
        assertEquals(WelcomeActivity.class.getName(), tapIntent(untyped).getComponent().getClassName());
    }

    @Test
    public void aDeviceTokenThatCannotBeHadShowsTheSignInError() throws Exception {
        SigninActivity activity = Robolectric.buildActivity(SigninActivity.class).setup().get();
        // Hands the listener a task that failed with an IOException directly. The activity must
        // then show the check_internet message in its dialog.
        new SigninTokenListener(activity, null)
                .onComplete(Tasks.<InstanceIdResult>forException(new IOException("network down")));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.check_internet),
                ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
    }
}
