/*
 * Tests ShareActivity, the screen opened with a saved picture's path and name, under Robolectric.
 * setUp writes a green picture file, sets PhotoEditor.resultBitmap to a separate yellow bitmap,
 * resets the file provider roots and signs out. tearDown resets the roots and sign-in again, so no
 * test inherits another's state. Tests tap views and dialog buttons, then read the started
 * intents, request codes, toasts and the latest dialog. Together they cover ads around sharing,
 * posting with sign-in, the feedback faces and watermark removal.
 */
package com.ixmezo.photoblender;

import static com.ixmezo.photoblender.EditorShareTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.quareto.adslibrary.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import th.com.blenderapril.R;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * Every intent points at this file. Its name and path are what the share Uri and the save
     * toast are checked against.
     */
    private File saved;

    @Before
    public void setUp() throws Exception {
        // Both reset helpers come from EditorShareTestSupport and run both before and after each
        // test.
        forgetFileProviderRoots();
        signOut();
        setAdsDisabled(false);
        saved = savedPicture(picture(Color.GREEN));
        // The yellow bitmap differs from the green file, so assertCleanPictureSaved can tell by
        // identity which bitmap the activity ended up holding.
        PhotoEditor.resultBitmap = picture(Color.YELLOW); // the clean picture the editor rendered
    }

    @After
    public void tearDown() throws Exception {
        forgetFileProviderRoots();
        signOut();
    }

    /** Opened as the editor's openShare opens it. */
    private ShareActivity share() {
        return share(new Intent().putExtra("name", saved.getName()));
    }

    private ShareActivity share(Intent intent) {
        // Every screen gets the saved file's path, whatever other extras the caller set. The given
        // intent is changed in place, so each caller passes a fresh one.
        intent.putExtra("path", saved.getPath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void showsTheSavedPictureZoomable() {
        SubsamplingScaleImageView image = share().findViewById(R.id.image);
        assertTrue(image.hasImage());
        assertTrue(image.isZoomEnabled());
    }

    @Test
    public void shareRunsBehindTheInterstitialThenTheInHouseAdAndSendsAFileProviderUri() throws Exception {
        final ShareActivity activity = share();
        // Waits for the interstitial to load first, because the first share click is expected to
        // show it.
        waitUntil(() -> activity.adLoader.interstitialAd.isAdLoaded());
        activity.findViewById(R.id.share).performClick();
        // Right after the click, before the chooser starts, the latest dialog must be a
        // ProgressDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog); // the short ad dialog
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("th.com.blenderapril.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(saved.getName()));
        // Showing the interstitial consumes it, so isAdLoaded turns false.
        assertFalse(activity.adLoader.interstitialAd.isAdLoaded()); // the interstitial was shown

        // No waitUntil for a new interstitial here, so this share runs with none loaded. The
        // latest dialog must then carry the ads library's close view.
        activity.findViewById(R.id.share).performClick(); // no interstitial left: in-house ad
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.close));
    }

    @Test
    public void homeAndBackLeave() {
        ShareActivity activity = share();
        // A finished activity is not reused, so back is checked on a freshly built screen.
        activity.findViewById(R.id.home).performClick();
        assertTrue(activity.isFinishing());
        activity = share();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postSignsInFirstThenSavesAndOpensThePostScreen() throws Exception {
        final ShareActivity activity = share();
        // While signed out, post opens a dialog. Its lay_login_logout starts SigninActivity for a
        // result.
        activity.findViewById(R.id.post).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.lay_login_logout);
        ShadowActivity.IntentForResult signin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.ixmezo.photoblender.SigninActivity", signin.intent.getComponent().getClassName());

        // The sign-in happens before the result is delivered, so the result handler already sees a
        // user.
        signIn();
        shadowOf(activity).receiveResult(signin.intent, Activity.RESULT_OK, new Intent());
        // After the sign-in result, PostActivity starts asynchronously, hence the wait. It
        // receives the saved path as filePath and request code 105.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult post = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.ixmezo.photoblender.PostActivity", post.intent.getComponent().getClassName());
        assertEquals(saved.getPath(), post.intent.getStringExtra("filePath"));
        assertEquals(105, post.requestCode);

        // With a user present, post starts PostActivity at once, with no dialog in between.
        activity.findViewById(R.id.post).performClick(); // signed in now: straight to posting
        assertEquals("com.ixmezo.photoblender.PostActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGalleryPictureGoesStraightToPostingAfterSigningIn() {
        // With way set to Gallery, PostActivity is already started when receiveResult returns, so
        // no wait is needed, unlike the editor path above.
        ShareActivity activity = share(new Intent().putExtra("way", "Gallery"));
        activity.findViewById(R.id.post).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.lay_login_logout);
        ShadowActivity.IntentForResult signin = shadowOf(activity).getNextStartedActivityForResult();
        signIn();
        shadowOf(activity).receiveResult(signin.intent, Activity.RESULT_OK, new Intent());
        assertEquals("com.ixmezo.photoblender.PostActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackFacesLeadToMailOrStoreAndThenToTheMoreAppsRow() {
        ShareActivity activity = share();
        // The more-apps row stays hidden until a feedback choice has been made.
        assertEquals(View.GONE, activity.findViewById(R.id.moreApprel).getVisibility());
        // The bad face shows lay_UseBad and hides lay_UseExcellent. Its tab then starts an
        // ACTION_SENDTO with a mailto Uri for a result.
        activity.findViewById(R.id.lay_bad).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_UseBad).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_UseExcellent).getVisibility());
        activity.findViewById(R.id.lay_TabBad).performClick();
        ShadowActivity.IntentForResult mail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SENDTO, mail.intent.getAction());
        assertEquals("mailto", mail.intent.getData().getScheme());

        // The excellent face shows lay_UseExcellent. Its tab starts the app's Play Store page for
        // a result.
        activity.findViewById(R.id.lay_excellent_Hide).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_UseExcellent).getVisibility());
        activity.findViewById(R.id.lay_TabExcelent).performClick();
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("https://play.google.com/store/apps/details?id=th.com.blenderapril",
                store.intent.getDataString());
        // Even a cancelled store result hides the feedback block and reveals the more-apps row.
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, activity.findViewById(R.id.lay_helpFeedback).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.moreApprel).getVisibility());

        // A new screen shows the more-apps row at once, so the choice outlives the activity
        // instance. The grid must also hold at least one item.
        activity = share(); // the choice is remembered
        assertEquals(View.VISIBLE, activity.findViewById(R.id.moreApprel).getVisibility());
        assertTrue(((android.widget.GridView) activity.findViewById(ViewIds.gridView)).getCount() > 0);
    }

    @Test
    public void signingInFromTheWatermarkDialogSavesTheCleanPicture() throws Exception {
        final ShareActivity activity = share();
        openWatermarkDialog(activity);
        click(ShadowDialog.getLatestDialog(), R.id.lay_login_logout);
        ShadowActivity.IntentForResult signin = shadowOf(activity).getNextStartedActivityForResult();
        // Sign-in from the watermark dialog uses request code 103.
        assertEquals(103, signin.requestCode);
        signIn();
        shadowOf(activity).receiveResult(signin.intent, Activity.RESULT_OK, new Intent());
        assertCleanPictureSaved(activity);
    }

    @Test
    public void watchingTheRewardedVideoSavesTheCleanPicture() throws Exception {
        final ShareActivity activity = share();
        // Waits until the rewarded ad reports ready, because watch_ad is tapped only after that.
        waitUntil(() -> activity.startAppAd.isReady());
        openWatermarkDialog(activity);
        click(ShadowDialog.getLatestDialog(), R.id.watch_ad);
        assertCleanPictureSaved(activity);
    }

    private static void openWatermarkDialog(ShareActivity activity) {
        // The first tap on remove_watermark shows a premium offer. no_thanks replaces it with a
        // dialog whose login_layout is visible.
        activity.findViewById(R.id.remove_watermark).performClick(); // premium offer first
        click(ShadowDialog.getLatestDialog(), R.id.no_thanks);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.login_layout).getVisibility());
    }

    private void assertCleanPictureSaved(final ShareActivity activity) throws Exception {
        // Saving finishes asynchronously. It is detected by polling until the remove_watermark
        // button's text becomes the go_premium string.
        final String goPremium = activity.getString(R.string.go_premium);
        waitUntil(() -> goPremium.equals(((Button) activity.findViewById(R.id.remove_watermark)).getText().toString()));
        // assertSame checks that editedBitmap is the very object in PhotoEditor.resultBitmap, not
        // an equal copy.
        assertSame(PhotoEditor.resultBitmap, activity.editedBitmap);
        assertTrue(activity.imageSaved); // the clean picture was written over the file
        // The toast text is the saved string, one space, then the file path that was written over.
        assertEquals(activity.getString(R.string.saved) + " " + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }
}
