/*
 * Reads the main activity's launching intent when this runnable runs. It stores the image area
 * height and post key, and starts a download when a full_url extra is present. For a send intent
 * with a stream URI, it decodes, resizes and shows the shared image, then sizes the container and
 * prepares the editor. A failed import is caught and shown to the user as a message.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import th.com.blenderapril.R;

class MainIntentHandler implements Runnable {
    final MainActivity activity;

    MainIntentHandler(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        // getHeight is zero until imageArea has been laid out, so the height is read here, when
        // the runnable runs, rather than at construction.
        activity.imageAreaHeight = activity.imageArea.getHeight();
        String fullUrl=activity.getIntent().getStringExtra("full_url");
        activity.postKey=activity.getIntent().getStringExtra("postKey");
        // The download and the shared-image branch are not exclusive: one intent with both a
        // full_url extra and a send action triggers both.
        if(fullUrl!=null) {
            activity.new ImageDownloadTask(true,true).execute(fullUrl);
        }
        Intent intent = activity.getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action)) {
            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            // A send intent without a stream URI is ignored silently, with no message.
            if(imageUri!=null)
            {
                try {
                    activity.importedBitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(imageUri));
                    // The resized bitmap replaces the decoded one, and its width and height drive
                    // the image view, container and editor below.
                    activity.importedBitmap = activity.resizeBitmap(activity.importedBitmap);
                    activity.backgroundImage.setImageBitmap(activity.importedBitmap);
                    // The container is sized to the processed bitmap, not the original share,
                    // before resizeImageView and prepareEditor.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.importedBitmap.getWidth(), activity.importedBitmap.getHeight());
                    activity.imageContainer.setLayoutParams(params);
                    activity.resizeImageView(activity.importedBitmap.getWidth(), activity.importedBitmap.getHeight());
                    activity.imageContainer.setBackgroundColor(Color.TRANSPARENT);
                    activity.prepareEditor();
                    // Ads are preloaded only when WelcomeActivity is not running and the
                    // isAdsDisabled preference, which defaults to false, is not set.
                    if (!activity.isActivityRunning(WelcomeActivity.class)) {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                        if(!preferences.getBoolean("isAdsDisabled",false)) {
                            NativeAdCache.loadAds(activity, 3);
                        }
                    }
                }
                catch(Error |Exception e){
                    // Error is caught as well as Exception, so a null decode result or a failed
                    // allocation while importing ends here with the check_import message rather
                    // than a crash.
                    e.printStackTrace();
                    activity.showMessage(true, activity.getResources().getString(R.string.check_import));

                }
            }
        }
    }
}
