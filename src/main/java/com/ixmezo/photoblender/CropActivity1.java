/*
 * Crop screen that offers vertical and horizontal flips. onCreate sets the ad banner according to
 * the isAdsDisabled preference and defers image loading to CropImageLoader. It attaches separate
 * listeners to the two flip buttons and the done button, each given this activity so it can reach
 * the package-private cropImageView.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.edmodo.cropper.CropImageView;
import com.startapp.android.publish.ads.banner.Banner;

import th.com.blenderapril.R;

/**
 * Crop screen with vertical and horizontal flips. The static croppedBitmap starts null and is
 * shared by every instance.
 */
public class CropActivity1 extends Activity {
	Bitmap bitmap;
	static Bitmap croppedBitmap = null;
	CropImageView cropImageView;
	Button verticalFlipButton, horizontalFlipButton, doneButton;
	SharedPreferences prefs;
	Banner banner;

	@SuppressWarnings({ "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_crop1);

		banner = (Banner) findViewById(R.id.startAppBanner);

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		// Banner visibility follows the preference, and ads are shown when the key is absent.
		if (!prefs.getBoolean("isAdsDisabled", false)) 
		{
			banner.showBanner();
		} else {
			banner.hideBanner();
		}

		cropImageView = (CropImageView) findViewById(R.id.cropimage);

		// post queues the loader on the main thread, so it runs after onCreate returns rather than
		// during it.
		cropImageView.post(new CropImageLoader(this));
		verticalFlipButton = (Button) findViewById(R.id.verticalflip);
		horizontalFlipButton = (Button) findViewById(R.id.horizontalflip);
		doneButton = (Button) findViewById(R.id.done);

		
		verticalFlipButton.setOnClickListener(new CropFlipVerticalListener(this));

		horizontalFlipButton.setOnClickListener(new CropFlipHorizontalListener(this));

		doneButton.setOnClickListener(new CropResultDoneListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hides the banner if ads were disabled while the screen was away; it never re-shows it.
		if (prefs.getBoolean("isAdsDisabled", false)) {
			banner.hideBanner();
		}
	}
}
