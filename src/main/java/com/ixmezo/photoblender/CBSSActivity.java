/*
 * Full-screen screen for adjusting the contrast, brightness, saturation and sharpness of the
 * shared PhotoEditor.sourceBitmap. onCreate shows or hides the ad banner according to the
 * isAdsDisabled preference. It loads the bitmap into a GPUImageView for filtering and into a
 * hidden plain ImageView. It then hands each seek bar and button to its own listener class,
 * passing this activity so those classes can reach the package-private fields.
 */
package com.ixmezo.photoblender;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.ads.banner.Banner;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import th.com.blenderapril.R;

public class CBSSActivity extends Activity {
	Bitmap bitmap;

	RelativeLayout rootLayout;
	GPUImageView gpuImageView;
	ImageView imageView;
	Button doneButton, compareButton;
	SeekBar contrastSeekBar, brightnessSeekBar, saturationSeekBar, sharpnessSeekBar;

	TextView headerText, contrastText, brightnessText, saturationText, sharpnessText;
	SharedPreferences prefs;
	Banner banner;

	Boolean contrastEnabled = true;
	Boolean brightnessEnabled = true;
	Boolean saturationEnabled = true;
	Boolean sharpnessEnabled = true;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_cbss);

		banner = (Banner) findViewById(R.id.startAppBanner);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		if (!prefs.getBoolean("isAdsDisabled", false)) 
		{
			banner.showBanner();
		} else {
			banner.hideBanner();
		}

		gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
		rootLayout = (RelativeLayout) findViewById(R.id.rel);
		contrastSeekBar = (SeekBar) findViewById(R.id.coseek);
		brightnessSeekBar = (SeekBar) findViewById(R.id.brseek);
		saturationSeekBar = (SeekBar) findViewById(R.id.saseek);
		sharpnessSeekBar = (SeekBar) findViewById(R.id.shseek);
		doneButton = (Button) findViewById(R.id.done);
		compareButton = (Button) findViewById(R.id.compare);
		imageView = (ImageView) findViewById(R.id.image1);

		// All four bars start at progress 50 before their listeners are attached further down, so
		// setting the value here fires no listener callbacks.
		contrastSeekBar.setProgress(50);
		brightnessSeekBar.setProgress(50);
		saturationSeekBar.setProgress(50);
		sharpnessSeekBar.setProgress(50);

		headerText = (TextView) findViewById(R.id.headertext);
		contrastText = (TextView) findViewById(R.id.cotext);
		brightnessText = (TextView) findViewById(R.id.brtext);
		saturationText = (TextView) findViewById(R.id.satext);
		sharpnessText = (TextView) findViewById(R.id.shtext);

		try {
			bitmap = PhotoEditor.sourceBitmap;

			// A missing bitmap is turned into an exception so it takes the same toast-and-finish
			// path as a load failure.
			if (bitmap == null) 
			{
				throw new NullPointerException("Bitmap is Null");
			}
			// The ratio is width over height; for example, 1200x800 gives 1.5, so the GPU view
			// keeps the image's proportions.
			float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
			gpuImageView.setRatio(ratio);
			gpuImageView.setImage(bitmap);
			imageView.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_import)
					.toString(), Toast.LENGTH_SHORT).show();
			// finish() does not return from onCreate, so the listener setup below still runs on a
			// finishing activity.
			finish();
		} catch (Error e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_import)
					.toString(), Toast.LENGTH_SHORT).show();
			finish();
			
			}
		// The unfiltered copy stays hidden here, and nothing in this method shows it again.
		imageView.setVisibility(View.INVISIBLE);

		contrastSeekBar.setOnSeekBarChangeListener(new CbssContrastSeekListener(this));

		brightnessSeekBar.setOnSeekBarChangeListener(new CbssBrightnessSeekListener(this));

		saturationSeekBar.setOnSeekBarChangeListener(new CbssSaturationSeekListener(this));

		sharpnessSeekBar.setOnSeekBarChangeListener(new CbssSharpnessSeekListener(this));

		doneButton.setOnClickListener(new CbssSaveClickListener(this));

		findViewById(R.id.back).setOnClickListener(new CloseCbssClickListener(this));

		compareButton.setOnTouchListener(new CbssCompareTouchListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This only hides the banner: if ads were disabled while the screen was away, the banner
		// goes, but the reverse case is not re-shown here.
		if (prefs.getBoolean("isAdsDisabled", false)) {
			banner.hideBanner();
		}
	}
}
