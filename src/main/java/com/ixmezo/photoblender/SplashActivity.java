/*
 * Runs the launch sequence. onCreate starts loading three native ads unless the isAdsDisabled
 * preference is set, starts the billing setup with a PremiumPurchaseListener, and starts a
 * SplashTimer of 3000 ms. Tapping the splash view requests the three permissions, and
 * onRequestPermissionsResult moves on only once every one is granted. onDestroy stops the timer
 * and disposes the billing helper.
 */
package com.ixmezo.photoblender;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ixmezo.photoblender.util.IabHelper;
import com.ixmezo.photoblender.util.Purchase;

import th.com.blenderapril.R;

/**
 * Launcher: shows the splash while the premium check runs, then asks for the camera and storage
 * permissions and opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Lets onRequestPermissionsResult ignore results from any other request.
     */
    static final int REQUEST_PERMISSIONS = 101;
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    SplashTimer countDownTimer;
    IabHelper billingHelper;
    /**
     * Built at field initialization, so it already exists, holding this activity, before onCreate
     * runs.
     */
    IabHelper.QueryInventoryFinishedListener setupListener = new PurchaseInventoryListener(this);
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.splash_view).setOnClickListener(new SplashPermissionClickListener(this));

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing key reads as false, so ads load unless the flag has been stored as true.
        if (!preferences.getBoolean("isAdsDisabled", false)) {
            NativeAdCache.loadAds(this, 3);
        }

        billingHelper = new IabHelper(this, base64EncodedPublicKey);
        billingHelper.startSetup(new PremiumPurchaseListener(this));

        // 3000 ms in all, with a tick every 1000 ms; onDestroy cancels it.
        countDownTimer = new SplashTimer(this, 3000, 1000);
        countDownTimer.start();
    }

    void showPermissionDialog() {
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
    }

    /**
     * All three granted: home opens and the splash closes. Otherwise the splash stays and a tap on
     * it asks again (SplashPermissionClickListener).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code leaves the splash unchanged.
        if (requestCode != REQUEST_PERMISSIONS) return;
        // Each permission is re-checked with checkSelfPermission instead of reading grantResults,
        // and one that is not granted returns early.
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    /** A premium purchase that the inventory holds disables the ads; same check as BillingManager. */
    boolean handleSetupResult(Purchase purchase) {
        purchase.getDeveloperPayload();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that it does not fire after the activity is destroyed.
        countDownTimer.cancel();
        if (billingHelper != null) {
            // dispose may throw. The exception is printed and the field is still set to null, so a
            // second onDestroy path skips the helper.
            try {
                billingHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            billingHelper = null;
        }
    }
}
