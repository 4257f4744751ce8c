/*
 * Robolectric tests of the premium purchase offered on ShareActivity. The screen opens on a saved
 * green picture, with a yellow PhotoEditor.resultBitmap as the clean image. IabHelper.premiumOwned
 * decides whether the billing answer counts as paid, and it is reset before and after each test. A
 * paid purchase, or premium found owned at start, must disable ads and hide the watermark row. An
 * unpaid purchase leaves both in place.
 */
package com.ixmezo.photoblender;

import static com.ixmezo.photoblender.EditorShareTestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.ixmezo.photoblender.util.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import th.com.blenderapril.R;

@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {
    private ShareActivity activity;

    @Before
    public void setUp() throws Exception {
        IabHelper.premiumOwned = false;
        setAdsDisabled(false);
        signIn(); // a signed-in user is offered premium straight away
        File saved = savedPicture(picture(Color.GREEN));
        // This is the clean picture a paid purchase should save.
        PhotoEditor.resultBitmap = picture(Color.YELLOW);
        Intent intent = new Intent().putExtra("path", saved.getPath()).putExtra("name", saved.getName());
        activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(); // billing setup and the inventory query answer
    }

    @After
    public void tearDown() {
        IabHelper.premiumOwned = false;
        signOut();
    }

    /**
     * Taps remove watermark, then the watch_ad button in the dialog that opens.
     */
    private void buyPremium() {
        activity.findViewById(R.id.remove_watermark).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad).performClick();
    }

    @Test
    public void anUnpaidPurchaseLeavesAdsAndWatermarkOn() throws Exception {
        buyPremium();
        // An AlertDialog appearing marks the unpaid answer.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(adsDisabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_wm).getVisibility());
    }

    @Test
    public void aPaidPurchaseTurnsAdsOffAndSavesTheCleanPicture() throws Exception {
        IabHelper.premiumOwned = true; // only test code may answer paid
        buyPremium();
        waitUntil(() -> activity.findViewById(R.id.rl_wm).getVisibility() == View.GONE);
        assertTrue(adsDisabled());
        // The activity now holds resultBitmap itself as its edited picture.
        assertSame(PhotoEditor.resultBitmap, activity.editedBitmap);
        assertTrue(activity.imageSaved); // written over the saved file
    }

    @Test
    public void anOwnedPremiumFoundAtStartTurnsAdsOff() throws Exception {
        IabHelper.premiumOwned = true;
        // A second ShareActivity with the same intent, built after premiumOwned is set, finds
        // premium owned while it starts.
        activity = Robolectric.buildActivity(ShareActivity.class, activity.getIntent()).setup().get();
        waitUntil(() -> activity.findViewById(R.id.rl_wm).getVisibility() == View.GONE);
        assertTrue(adsDisabled());
    }
}
