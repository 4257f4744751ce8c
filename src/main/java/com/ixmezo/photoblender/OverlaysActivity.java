/*
 * Shows the shared image from PhotoEditor.sourceBitmap full-screen and offers thirty overlays,
 * each previewed on its own button by a thumbnail of that image with the overlay applied. onCreate
 * wires the views, checks that the image exists (otherwise it shows a toast and closes), sets the
 * opacity slider to 0..255 starting at 80, starts LoadOverlaysTask and gives each button, the
 * slider, done, back and compare a listener object built with this activity. LoadOverlaysTask
 * shrinks the image on the UI thread, blends every overlay resource onto it in the background with
 * blendWithAlpha, frames each result with addPadding, and then sets the results as button
 * backgrounds on the UI thread. The ad banner's visibility follows the "isAdsDisabled" preference.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.ads.banner.Banner;

import th.com.blenderapril.R;

public class OverlaysActivity extends Activity {

	RelativeLayout headerLayout, contentLayout, footerLayout;

	/**
	 * Loaded in onCreate; bottomUpAnimation is the one played on the footer when the screen opens.
	 */
	Animation bottomUpAnimation, bottomDownAnimation;

	ImageView imageView;

	Button doneButton, compareButton;

	/**
	 * originalBitmap and backupBitmap are both assigned the very same PhotoEditor.sourceBitmap
	 * reference in onCreate, so they point to one object, not two copies.
	 */
	Bitmap originalBitmap, backupBitmap, overlayBitmap;

	SeekBar alphaSeekBar;

	TextView headerText;

	/**
	 * The thirty buttons line up by index: overlayButtonN is view R.id.oN, gets
	 * OverlayNClickListener, and shows thumbnail bN made from drawable R.drawable.oN.
	 */
	Button overlayButton1;
	Button overlayButton2;
	Button overlayButton3;
	Button overlayButton4;
	Button overlayButton5;
	Button overlayButton6;
	Button overlayButton7;
	Button overlayButton8;
	Button overlayButton9;
	Button overlayButton10;
	Button overlayButton11;
	Button overlayButton12;
	Button overlayButton13;
	Button overlayButton14;
	Button overlayButton15;
	Button overlayButton16;
	Button overlayButton17;
	Button overlayButton18;
	Button overlayButton19;
	Button overlayButton20;
	Button overlayButton21;
	Button overlayButton22;
	Button overlayButton23;
	Button overlayButton24;
	Button overlayButton25;
	Button overlayButton26;
	Button overlayButton27;
	Button overlayButton28;
	Button overlayButton29;
	Button overlayButton30;

	/**
	 * Overlay opacity on the 0..255 scale used by Drawable.setAlpha; 80 is about 31% opaque. It
	 * starts at the same value as the slider's initial progress, and LoadOverlaysTask reads it
	 * when it builds the thumbnails.
	 */
	int alpha = 80;

	Banner adBanner;

	/**
	 * Default shared preferences, read for the "isAdsDisabled" flag in both onCreate and onResume.
	 */
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content is set; keep this order if the setup is moved.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_overlays);
        adBanner = (Banner) findViewById(R.id.startAppBanner);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The flag defaults to false, so ads are shown whenever the key has never been written.
        if (!(preferences.getBoolean("isAdsDisabled", false))) {
            adBanner.showBanner();
        } else {
            adBanner.hideBanner();
        }

		headerLayout = (RelativeLayout) findViewById(R.id.header);
		contentLayout = (RelativeLayout) findViewById(R.id.rel);
		footerLayout = (RelativeLayout) findViewById(R.id.footer);

		// The footer stays hidden while the rest of the views and the animations are set up, and
		// is revealed below.
		footerLayout.setVisibility(View.INVISIBLE);

		imageView = (ImageView) findViewById(R.id.image);

		doneButton = (Button) findViewById(R.id.done);

		alphaSeekBar = (SeekBar) findViewById(R.id.seek);

		headerText = (TextView) findViewById(R.id.headertext);

		compareButton = (Button) findViewById(R.id.compare);

		overlayButton1 = (Button) findViewById(R.id.o1);
		overlayButton2 = (Button) findViewById(R.id.o2);
		overlayButton3 = (Button) findViewById(R.id.o3);
		overlayButton4 = (Button) findViewById(R.id.o4);
		overlayButton5 = (Button) findViewById(R.id.o5);
		overlayButton6 = (Button) findViewById(R.id.o6);
		overlayButton7 = (Button) findViewById(R.id.o7);
		overlayButton8 = (Button) findViewById(R.id.o8);
		overlayButton9 = (Button) findViewById(R.id.o9);
		overlayButton10 = (Button) findViewById(R.id.o10);
		overlayButton11 = (Button) findViewById(R.id.o11);
		overlayButton12 = (Button) findViewById(R.id.o12);
		overlayButton13 = (Button) findViewById(R.id.o13);
		overlayButton14 = (Button) findViewById(R.id.o14);
		overlayButton15 = (Button) findViewById(R.id.o15);
		overlayButton16 = (Button) findViewById(R.id.o16);
		overlayButton17 = (Button) findViewById(R.id.o17);
		overlayButton18 = (Button) findViewById(R.id.o18);
		overlayButton19 = (Button) findViewById(R.id.o19);
		overlayButton20 = (Button) findViewById(R.id.o20);
		overlayButton21 = (Button) findViewById(R.id.o21);
		overlayButton22 = (Button) findViewById(R.id.o22);
		overlayButton23 = (Button) findViewById(R.id.o23);
		overlayButton24 = (Button) findViewById(R.id.o24);
		overlayButton25 = (Button) findViewById(R.id.o25);
		overlayButton26 = (Button) findViewById(R.id.o26);
		overlayButton27 = (Button) findViewById(R.id.o27);
		overlayButton28 = (Button) findViewById(R.id.o28);
		overlayButton29 = (Button) findViewById(R.id.o29);
		overlayButton30 = (Button) findViewById(R.id.o30);

		bottomUpAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.bottom_up);
		bottomDownAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.bottom_down);

		// The footer is made visible first so that the bottom-up animation runs on a view that is
		// actually drawn.
		footerLayout.setVisibility(View.VISIBLE);
		footerLayout.startAnimation(bottomUpAnimation);

		try {

			// A null source image means there is nothing to edit; the thrown exception jumps
			// straight to the catch block, which shows the check_import message and closes the
			// screen.
			originalBitmap = PhotoEditor.sourceBitmap;
			if (originalBitmap == null) {
				throw new NullPointerException("Bitmap is Null");
			}

			// This reads the same static field as the check above, so with no other thread
			// changing it in between it gets the same object and passes or fails the same way.
			backupBitmap = PhotoEditor.sourceBitmap;
			if (backupBitmap == null) {
				throw new NullPointerException("Bitmap is Null");
			}

			imageView.setImageBitmap(originalBitmap);

		} catch (Exception | Error e) {

			// The catch takes Error as well as Exception, so a failure such as running out of
			// memory while setting the image also ends in the toast and finish rather than a
			// crash.
			e.printStackTrace();
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.check_import).toString(),
					Toast.LENGTH_SHORT).show();
			finish();
			// finish() only schedules the activity to close and does not stop this method; the
			// return keeps the rest of onCreate from running, which would otherwise hand a null
			// bitmap to LoadOverlaysTask.
			return;

		}

		// The maximum of 255 matches the setAlpha range, so slider progress can be used directly
		// as an alpha value; the starting progress of 80 matches the alpha field, so the slider
		// opens at the opacity used for the thumbnails.
		alphaSeekBar.setMax(255);
		alphaSeekBar.setProgress(80);

		// The task starts only after originalBitmap has passed the null check, because its
		// onPreExecute scales originalBitmap right away on this thread.
		new LoadOverlaysTask().execute();

		// Each listener gets this activity in its constructor instead of being an inner class, so
		// it reaches the screen only through that reference.
		overlayButton1.setOnClickListener(new Overlay1ClickListener(this));

		overlayButton2.setOnClickListener(new Overlay2ClickListener(this));

		overlayButton3.setOnClickListener(new Overlay3ClickListener(this));

        overlayButton4.setOnClickListener(new Overlay4ClickListener(this));

        overlayButton5.setOnClickListener(new Overlay5ClickListener(this));

		overlayButton6.setOnClickListener(new Overlay6ClickListener(this));

		overlayButton7.setOnClickListener(new Overlay7ClickListener(this));

		overlayButton8.setOnClickListener(new Overlay8ClickListener(this));

		overlayButton9.setOnClickListener(new Overlay9ClickListener(this));

		overlayButton10.setOnClickListener(new Overlay10ClickListener(this));

		overlayButton11
				.setOnClickListener(new Overlay11ClickListener(this));

		overlayButton12.setOnClickListener(new Overlay12ClickListener(this));

		overlayButton13.setOnClickListener(new Overlay13ClickListener(this));

		overlayButton14.setOnClickListener(new Overlay14ClickListener(this));

		overlayButton15.setOnClickListener(new Overlay15ClickListener(this));

		overlayButton16.setOnClickListener(new Overlay16ClickListener(this));

		overlayButton17.setOnClickListener(new Overlay17ClickListener(this));

		overlayButton18.setOnClickListener(new Overlay18ClickListener(this));
		overlayButton19.setOnClickListener(new Overlay19ClickListener(this));
		overlayButton20.setOnClickListener(new Overlay20ClickListener(this));

        overlayButton21.setOnClickListener(new Overlay21ClickListener(this));

		overlayButton22.setOnClickListener(new Overlay22ClickListener(this));

		overlayButton23.setOnClickListener(new Overlay23ClickListener(this));

		overlayButton24.setOnClickListener(new Overlay24ClickListener(this));

		overlayButton25.setOnClickListener(new Overlay25ClickListener(this));

		overlayButton26.setOnClickListener(new Overlay26ClickListener(this));

		overlayButton27.setOnClickListener(new Overlay27ClickListener(this));

		overlayButton28.setOnClickListener(new Overlay28ClickListener(this));

		overlayButton29.setOnClickListener(new Overlay29ClickListener(this));

		overlayButton30.setOnClickListener(new Overlay30ClickListener(this));

		// The slider, done and back controls also get separate listener objects that are built
		// with this activity.
		alphaSeekBar.setOnSeekBarChangeListener(new OverlayOpacitySeekListener(this));

		doneButton.setOnClickListener(new OverlayDoneClickListener(this));

		findViewById(R.id.back).setOnClickListener(
				new OverlayCancelClickListener(this));

		// Compare uses a touch listener rather than a click listener, so it receives both the
		// press and the release of the button.
		compareButton.setOnTouchListener(new ImageSwapTouchListener(this));

	}

    @Override
    protected void onResume() {
        super.onResume();
        if (preferences.getBoolean("isAdsDisabled", false)) {
            adBanner.hideBanner();
        }

    }

    // Draws bitmap2 over baseBitmap with the given alpha (0-255) into a new ARGB bitmap.
    Bitmap blendWithAlpha(Bitmap baseBitmap, Bitmap bitmap2, int a) {
		// The output always takes the size of baseBitmap, and bitmap2 is stretched to fit it,
		// so the two inputs do not need the same size.
		Bitmap output = Bitmap.createBitmap(baseBitmap.getWidth(),
				baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		// The layer order sets the drawing order: index 0, the base, is drawn first and index 1 is
		// painted over it.
		Drawable[] layers = new Drawable[] {
				new BitmapDrawable(baseBitmap),
				new BitmapDrawable(bitmap2) };

		// Only the top layer is faded, so the base stays fully opaque. At alpha 80 an opaque
		// overlay pixel covers about 80/255 of the result; for example, a base channel of 200
		// under an overlay channel of 0 comes out near 200 × 175/255 ≈ 137.
		layers[1].setAlpha(a);

		LayerDrawable layerDrawable = new LayerDrawable(layers);
		Canvas canvas = new Canvas(output);
		// Both layers get the full canvas as bounds, which is what stretches the second bitmap
		// over the whole area of the first.
		layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		layerDrawable.draw(canvas);
		return output;
	}

	/**
	 * Returns a new bitmap with a solid frame p pixels wide on every side and leaves the input
	 * untouched; the new bitmap takes the config of the input.
	 */
	private Bitmap addPadding(Bitmap bitmap, int p, int color) {
		// Each dimension grows by twice the padding; a 200×200 thumbnail with p = 3 becomes
		// 206×206.
		Bitmap resultBitmap = Bitmap.createBitmap(
				bitmap.getWidth() + 2 * p, bitmap.getHeight() + 2
						* p, bitmap.getConfig());
		Canvas canvas = new Canvas(resultBitmap);
		// The color fills the whole bitmap first, and the image drawn at (p, p) covers all of it
		// except the p-pixel border.
		canvas.drawColor(color);
		canvas.drawBitmap(bitmap, p, p, null);
		return resultBitmap;
	}

	// Builds 200x200 preview thumbnails of the image with each overlay applied.
	class LoadOverlaysTask extends AsyncTask<Void, Void, Void> {

		/**
		 * baseImage is filled in onPreExecute, and b1..b30 hold the finished thumbnails for
		 * overlayButton1..30 until onPostExecute applies them. overlayBitmap1 is reused as scratch
		 * space for each decoded overlay in turn.
		 */
		Bitmap baseImage, overlayBitmap1, b1, b2, b3, b4, b5, b6, b7, b8, b9,
				b10, b11, b12, b13, b14, b15, b16, b17, b18, b19, b20, b21,
				b22, b23, b24, b25, b26, b27, b28, b29, b30;

		@Override
		protected Void doInBackground(Void... values) {

			// Every block repeats one sequence: decode overlay resource oN, scale it to 200×200,
			// blend it onto baseImage, then frame it. Because the overlay is already the size of
			// baseImage, the stretch inside blendWithAlpha changes nothing.
			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o1);
			// Scaling to a fixed 200×200 ignores the aspect ratio, and passing false turns off
			// filtering, so the pixels are simply sampled rather than smoothed.
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			// alpha is read here, on the background thread, at the moment each thumbnail is made;
			// a later change to the field does not alter thumbnails that are already built.
			b1 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			// The white 3-pixel frame brings every thumbnail to 206×206.
			b1 = addPadding(b1, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o2);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b2 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b2 = addPadding(b2, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o3);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b3 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b3 = addPadding(b3, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o4);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b4 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b4 = addPadding(b4, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o5);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b5 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b5 = addPadding(b5, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o6);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b6 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b6 = addPadding(b6, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o7);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b7 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b7 = addPadding(b7, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o8);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b8 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b8 = addPadding(b8, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o9);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b9 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b9 = addPadding(b9, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o10);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b10 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b10 = addPadding(b10, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o11);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b11 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b11 = addPadding(b11, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o12);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b12 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b12 = addPadding(b12, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o13);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b13 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b13 = addPadding(b13, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o14);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b14 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b14 = addPadding(b14, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o15);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b15 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b15 = addPadding(b15, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o16);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b16 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b16 = addPadding(b16, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o17);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b17 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b17 = addPadding(b17, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o18);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b18 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b18 = addPadding(b18, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o19);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b19 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b19 = addPadding(b19, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o20);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b20 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b20 = addPadding(b20, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o21);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b21 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b21 = addPadding(b21, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o22);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b22 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b22 = addPadding(b22, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o23);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b23 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b23 = addPadding(b23, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o24);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b24 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b24 = addPadding(b24, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o25);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b25 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b25 = addPadding(b25, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o26);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b26 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b26 = addPadding(b26, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o27);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b27 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b27 = addPadding(b27, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o28);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b28 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b28 = addPadding(b28, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o29);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			b29 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b29 = addPadding(b29, 3, Color.WHITE);

			overlayBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.o30);
			overlayBitmap1 = Bitmap.createScaledBitmap(overlayBitmap1, 200,
					200, false);
			// The last overlay follows the same sequence, so all thirty b fields are set by the
			// time the method returns.
			b30 = blendWithAlpha(baseImage, overlayBitmap1, alpha);
			b30 = addPadding(b30, 3, Color.WHITE);

			// The task's result type is Void, so null is the only possible return value;
			// onPostExecute takes the thumbnails from the fields instead.
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// onPreExecute runs on the UI thread before doInBackground, so baseImage is ready
			// before any blend needs it. The fixed 200×200 size squeezes the photo without keeping
			// its aspect ratio; for example, a 4000×3000 photo shrinks 20-fold horizontally and
			// 15-fold vertically.
			baseImage = Bitmap.createScaledBitmap(originalBitmap, 200, 200,
					false);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the UI thread, which is why the button backgrounds are set
			// here and not in doInBackground.
			super.onPostExecute(result);
			// View.setBackground exists only from API 16 (JELLY_BEAN), so older devices go through
			// setBackgroundDrawable. The @SuppressWarnings on this method covers that deprecated
			// call.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				// Wrapping each thumbnail with getResources() gives the drawable the screen
				// density, so it is scaled the same way as the app's other resources.
				overlayButton1.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b1));
				overlayButton2.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b2));
				overlayButton3.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b3));
				overlayButton4.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b4));
				overlayButton5.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b5));
				overlayButton6.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b6));
				overlayButton7.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b7));
				overlayButton8.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b8));
				overlayButton9.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b9));
				overlayButton10.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b10));
				overlayButton11.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b11));
				overlayButton12.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b12));
				overlayButton13.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b13));
				overlayButton14.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b14));
				overlayButton15.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b15));
				overlayButton16.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b16));
				overlayButton17.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b17));
				overlayButton18.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b18));
				overlayButton19.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b19));
				overlayButton20.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b20));
				overlayButton21.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b21));
				overlayButton22.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b22));
				overlayButton23.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b23));
				overlayButton24.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b24));
				overlayButton25.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b25));
				overlayButton26.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b26));
				overlayButton27.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b27));
				overlayButton28.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b28));
				overlayButton29.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b29));
				overlayButton30.setBackgroundDrawable(new BitmapDrawable(
						getResources(), b30));
			} else {
				// This branch does the same mapping, overlayButtonN to thumbnail bN, through the
				// newer call; any change to the pairing has to be made in both branches.
				overlayButton1.setBackground(new BitmapDrawable(getResources(),
						b1));
				overlayButton2.setBackground(new BitmapDrawable(getResources(),
						b2));
				overlayButton3.setBackground(new BitmapDrawable(getResources(),
						b3));
				overlayButton4.setBackground(new BitmapDrawable(getResources(),
						b4));
				overlayButton5.setBackground(new BitmapDrawable(getResources(),
						b5));
				overlayButton6.setBackground(new BitmapDrawable(getResources(),
						b6));
				overlayButton7.setBackground(new BitmapDrawable(getResources(),
						b7));
				overlayButton8.setBackground(new BitmapDrawable(getResources(),
						b8));
				overlayButton9.setBackground(new BitmapDrawable(getResources(),
						b9));
				overlayButton10.setBackground(new BitmapDrawable(
						getResources(), b10));
				overlayButton11.setBackground(new BitmapDrawable(
						getResources(), b11));
				overlayButton12.setBackground(new BitmapDrawable(
						getResources(), b12));
				overlayButton13.setBackground(new BitmapDrawable(
						getResources(), b13));
				overlayButton14.setBackground(new BitmapDrawable(
						getResources(), b14));
				overlayButton15.setBackground(new BitmapDrawable(
						getResources(), b15));
				overlayButton16.setBackground(new BitmapDrawable(
						getResources(), b16));
				overlayButton17.setBackground(new BitmapDrawable(
						getResources(), b17));
				overlayButton18.setBackground(new BitmapDrawable(
						getResources(), b18));
				overlayButton19.setBackground(new BitmapDrawable(
						getResources(), b19));
				overlayButton20.setBackground(new BitmapDrawable(
						getResources(), b20));
				overlayButton21.setBackground(new BitmapDrawable(
						getResources(), b21));
				overlayButton22.setBackground(new BitmapDrawable(
						getResources(), b22));
				overlayButton23.setBackground(new BitmapDrawable(
						getResources(), b23));
				overlayButton24.setBackground(new BitmapDrawable(
						getResources(), b24));
				overlayButton25.setBackground(new BitmapDrawable(
						getResources(), b25));
				overlayButton26.setBackground(new BitmapDrawable(
						getResources(), b26));
				overlayButton27.setBackground(new BitmapDrawable(
						getResources(), b27));
				overlayButton28.setBackground(new BitmapDrawable(
						getResources(), b28));
				overlayButton29.setBackground(new BitmapDrawable(
						getResources(), b29));
				overlayButton30.setBackground(new BitmapDrawable(
						getResources(), b30));
			}
		}

	}

}
