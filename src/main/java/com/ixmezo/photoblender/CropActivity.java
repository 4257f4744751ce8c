/*
 * Full-screen crop screen for the shared PhotoEditor.sourceBitmap. onCreate sets the ad banner
 * according to the isAdsDisabled preference and slides the footer in. It scales the bitmap to fit
 * the display, puts it in a CropImageView, and gives each button its own listener class. The
 * fields are package-private so those listeners, given this activity, can reach cropImageView. A
 * ratio listener such as CropRatio54Listener fixes the crop frame's aspect ratio.
 */
package com.ixmezo.photoblender;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.startapp.android.publish.ads.banner.Banner;

import th.com.blenderapril.R;

@SuppressLint("NewApi")
public class CropActivity extends Activity {

	Bitmap bitmap;
	TextView headerText;

	RelativeLayout headerLayout, contentLayout, footerLayout;

	CropImageView cropImageView;
	SharedPreferences prefs;
	Banner banner;

	Animation slideUpAnimation, slideDownAnimation;

	Button doneButton, customRatioButton, squareButton;
	Button ratio1Button;
	Button ratio2Button;
	Button ratio3Button;
	Button ratio4Button;
	Button ratio5Button;
	Button ratio6Button;
	Button ratio7Button;
	Button ratio8Button;
	Button ratio9Button;
	Button ratio10Button;
	Button ratio11Button;
	Button ratio12Button;
	Button ratio13Button;
	Button ratio14Button;
	Button ratio15Button;

	@SuppressWarnings({ "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_crop);

		banner = (Banner) findViewById(R.id.startAppBanner);

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		// Ads show unless the isAdsDisabled preference is true; when the key is absent, they show.
		if (!prefs.getBoolean("isAdsDisabled", false)) {
			banner.showBanner();
		} else {
			banner.hideBanner();
		}

		headerLayout = (RelativeLayout) findViewById(R.id.header);
		contentLayout = (RelativeLayout) findViewById(R.id.rel);
		footerLayout = (RelativeLayout) findViewById(R.id.footer);

		footerLayout.setVisibility(View.INVISIBLE);

		cropImageView = (CropImageView) findViewById(R.id.cropimage);
		doneButton = (Button) findViewById(R.id.done);
		customRatioButton = (Button) findViewById(R.id.cutom);
		squareButton = (Button) findViewById(R.id.square);
		ratio1Button = (Button) findViewById(R.id.ratio1);
		ratio2Button = (Button) findViewById(R.id.ratio2);
		ratio3Button = (Button) findViewById(R.id.ratio3);
		ratio4Button = (Button) findViewById(R.id.ratio4);
		ratio5Button = (Button) findViewById(R.id.ratio5);
		ratio6Button = (Button) findViewById(R.id.ratio6);
		ratio7Button = (Button) findViewById(R.id.ratio7);
		ratio8Button = (Button) findViewById(R.id.ratio8);
		ratio9Button = (Button) findViewById(R.id.ratio9);
		ratio10Button = (Button) findViewById(R.id.ratio10);
		ratio11Button = (Button) findViewById(R.id.ratio11);
		ratio12Button = (Button) findViewById(R.id.ratio12);
		ratio13Button = (Button) findViewById(R.id.ratio13);
		ratio14Button = (Button) findViewById(R.id.ratio14);
		ratio15Button = (Button) findViewById(R.id.ratio15);

		headerText = (TextView) findViewById(R.id.headertext);
		slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bottom_up);
		slideDownAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.bottom_down);
		// The footer is hidden first and then made visible as the slide-up animation starts, so it
		// appears by sliding in.
		footerLayout.setVisibility(View.VISIBLE);
		footerLayout.startAnimation(slideUpAnimation);

		try {
			bitmap = PhotoEditor.sourceBitmap;

			if (bitmap == null) {
				// A null bitmap is thrown so it gets the same toast-and-finish handling as a load
				// failure.
				throw new NullPointerException("Bitmap is Null");
			} else {
				// The forcal extra is the number of pixels held back from the screen height, or
				// 102 if the extra is absent.
				int forCalibration = getIntent().getIntExtra("forcal", 102);
				
				bitmap = fitBitmapToScreen(bitmap, forCalibration);
			}
			cropImageView.setImageBitmap(bitmap);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.check_import).toString(),
					Toast.LENGTH_SHORT).show();
			// finish() does not stop onCreate, so the listeners below are still attached.
			finish();
		} catch (Error e) {
			e.printStackTrace();
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.check_import).toString(),
					Toast.LENGTH_SHORT).show();
			finish();
		}

		doneButton.setOnClickListener(new CropDoneListener(this));
		findViewById(R.id.back).setOnClickListener(new CropCancelListener(this));
		customRatioButton.setOnClickListener(new CropFreeAspectListener(this));
		squareButton.setOnClickListener(new CropSquareListener(this));
		// Each ratio button gets a separate listener; for example, ratio11Button uses
		// CropRatio54Listener, which fixes the frame at 5:4.
		ratio1Button.setOnClickListener(new CropRatio12Listener(this));

		ratio2Button.setOnClickListener(new CropRatio21Listener(this));
		ratio3Button.setOnClickListener(new CropRatio23Listener(this));
		ratio4Button.setOnClickListener(new CropRatio32Listener(this));

		ratio5Button.setOnClickListener(new CropRatio34Listener(this));
		ratio6Button.setOnClickListener(new CropRatio35Listener(this));
		ratio7Button.setOnClickListener(new CropRatio43Listener(this));

		ratio8Button.setOnClickListener(new CropRatio45Listener(this));
		ratio9Button.setOnClickListener(new CropRatio47Listener(this));
		ratio10Button.setOnClickListener(new CropRatio53Listener(this));
		ratio11Button.setOnClickListener(new CropRatio54Listener(this));
		ratio12Button.setOnClickListener(new CropRatio56Listener(this));
		ratio13Button.setOnClickListener(new CropRatio57Listener(this));
		ratio14Button.setOnClickListener(new CropRatio916Listener(this));
		ratio15Button.setOnClickListener(new CropRatio169Listener(this));

	}
	
	/**
	 * Scales the bitmap to fit the screen width and the screen height minus forCalibration; on a
	 * 1080x1920 display with the default of 102, the bounds are 1080x1818. Any exception returns
	 * the source unscaled, so cropping still gets an image.
	 */
	Bitmap fitBitmapToScreen(Bitmap source, int forCalibration) {
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			return ImageUtils.resizeBitmap(
					CropActivity.this, source, metrics.widthPixels,
					metrics.heightPixels - forCalibration);
		} catch (Exception e) {
			e.printStackTrace();
			return source;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This only hides the banner; if ads were enabled again while the screen was away, the
		// banner is not re-shown here.
		if (prefs.getBoolean("isAdsDisabled", false)) {
			banner.hideBanner();
		}
	}
}
