/*
 * Shows a finished image in a zoomable viewer with a feedback strip, a watermark bar and buttons
 * for home, share and post. onCreate decodes the file named by the "path" extra and takes the
 * editor's result bitmap unless the image came from the gallery. It then uses the "isAdsDisabled"
 * preference to choose between hiding the watermark bar, offering premium, or offering a rewarded
 * video. Listener objects built with this activity call back into its methods such as saveImage,
 * shareImage, showAdThenAction and launchSignin, and results for requests 103, 104, 105 and 2299
 * come back through onActivityResult. A receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quareto.adslibrary.MoreAppAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;

import th.com.blenderapril.R;

public class ShareActivity extends Activity implements View.OnClickListener {
	String imagePath;
	/**
	 * Started in onCreate, given every activity result before anything else, and disposed in
	 * onDestroy.
	 */
	BillingManager adHelper;
	String imageName;
	SubsamplingScaleImageView imageView;
	Bitmap bitmap;
	/**
	 * Stays null when the image came from the gallery; onActivityResult uses that null to post
	 * directly instead of saving again.
	 */
	Bitmap editedBitmap;
	RelativeLayout watermarkLayout;
	Button homeButton;
	Button shareButton;
	Button removeWatermarkButton;
	TextView headerText;
	SharedPreferences sharedPrefs;
	StartAppAd startAppAd;
	/**
	 * Only created when ads are not disabled, so it is null otherwise; showAdThenAction checks the
	 * same preference before calling it.
	 */
	ActionDialogHelper adLoader;
	SharedPreferences.Editor prefsEditor;
	boolean imageSaved;
	LinearLayout feedbackLayout;
	LinearLayout instructionsLayout;
	/**
	 * In these three arrays, indexes 0, 1 and 2 hold the bad, good and excellent views, in the
	 * order onCreate fills them.
	 */
	View[] ratingIcons = new View[3];
	RelativeLayout[] useLayouts = new RelativeLayout[3];
	TextView[] ratingTexts = new TextView[3];
	MoreAppAd moreAppAd;
	RelativeLayout mainLayout;
	private BroadcastReceiver watermarkReceiver;
	SharedPreferences feedbackPrefs;
	String postKey;

	public ShareActivity() {
		postKey = null;
		startAppAd = null;
		adLoader = null;
		imageSaved = false;
		// Built here so it already exists when onCreate registers it and when onDestroy
		// unregisters it.
		watermarkReceiver = new AdsDisabledReceiver(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstaceState){
		super.onCreate(savedInstaceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_share);

		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Ads start loading early so one can be ready by the time the user presses share or home.
		if(!sharedPrefs.getBoolean("isAdsDisabled", false)) {
			adLoader = new ActionDialogHelper(this);
			adLoader.loadAd();
		}

		postKey = getIntent().getStringExtra("postKey");
		moreAppAd = (MoreAppAd) findViewById(R.id.moreAppAds);
		if (com.quareto.adslibrary.e_2.d()) {
			moreAppAd.a(getResources().getString(R.string.dev_name));
		} else {
			moreAppAd.a(getPackageName(), getResources().getString(R.string.dev_name));
		}
		moreAppAd.a.setBackgroundResource(R.drawable.header_shadow_background);
		// Sets the bar height to 30 dp, converted with dpToPx.
		moreAppAd.a.getLayoutParams().height = dpToPx(30);

		mainLayout = (RelativeLayout) findViewById(R.id.rel);
		watermarkLayout = (RelativeLayout) findViewById(R.id.rl_wm);
		imageView = (SubsamplingScaleImageView) findViewById(R.id.image);

		homeButton = (Button) findViewById(R.id.home);
		shareButton = (Button) findViewById(R.id.share);

		LinearLayout postLayout = (LinearLayout) findViewById(R.id.post);

		removeWatermarkButton = (Button) findViewById(R.id.remove_watermark);
		headerText = (TextView) findViewById(R.id.headertext);

		Typeface tf = Typeface.createFromAsset(getAssets(), "kalinga.ttf");
		moreAppAd.a.setTypeface(tf, Typeface.BOLD);

		moreAppAd.a(tf, Typeface.BOLD);
		moreAppAd.settextcolor(ContextCompat.getColor(this, R.color.theme_color));

		RelativeLayout layoutGood = (RelativeLayout) findViewById(R.id.lay_good);
		layoutGood.setOnClickListener(this);

		RelativeLayout layoutBad = (RelativeLayout) findViewById(R.id.lay_bad);
		layoutBad.setOnClickListener(this);

		RelativeLayout layoutExcellent = (RelativeLayout) findViewById(R.id.lay_excellent);
		layoutExcellent.setOnClickListener(this);

		RelativeLayout layoutGood_Hide = (RelativeLayout) findViewById(R.id.lay_good_Hide);
		layoutGood_Hide.setOnClickListener(this);

		RelativeLayout layoutBad_Hide = (RelativeLayout) findViewById(R.id.lay_bad_Hide);
		layoutBad_Hide.setOnClickListener(this);

		RelativeLayout layoutExcellent_Hide = (RelativeLayout) findViewById(R.id.lay_excellent_Hide);
		layoutExcellent_Hide.setOnClickListener(this);
		// The editor and feedbackPrefs point at the same preferences file, so a "feedBack" flag
		// committed in onClick is read here on the next launch.
		prefsEditor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
				.edit();
		feedbackPrefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);

		ratingIcons[0] = findViewById(R.id.img_b);
		ratingIcons[1] = findViewById(R.id.img_g);
		ratingIcons[2] = findViewById(R.id.img_e);

		ratingTexts[0] = (TextView) findViewById(R.id.txt_b);
		ratingTexts[1] = (TextView) findViewById(R.id.txt_g);
		ratingTexts[2] = (TextView) findViewById(R.id.txt_e);

		useLayouts[0] = (RelativeLayout) findViewById(R.id.lay_UseBad);
		useLayouts[1] = (RelativeLayout) findViewById(R.id.lay_UseGood);
		useLayouts[2] = (RelativeLayout) findViewById(R.id.lay_UseExcellent);

		RelativeLayout useBadLayout = (RelativeLayout) findViewById(R.id.lay_TabBad);
		useBadLayout.setOnClickListener(this);

		RelativeLayout useGoodLayout = (RelativeLayout) findViewById(R.id.lay_TabGood);
		useGoodLayout.setOnClickListener(this);

		RelativeLayout useExcellentLayout = (RelativeLayout) findViewById(R.id.lay_TabExcelent);
		useExcellentLayout.setOnClickListener(this);

		feedbackLayout = (LinearLayout) findViewById(R.id.lay_helpFeedback);
		instructionsLayout = (LinearLayout) findViewById(R.id.lay_instructions);

		TextView feedTitle = (TextView) findViewById(R.id.txt_helpTitle);
		feedTitle.setText(getResources().getString(R.string.txt_helpFeed) + " " + getResources().getString(R.string.txt_creation) + "?");

		// Once feedback has been given, the more-apps area replaces the feedback strip.
		if (feedbackPrefs.getBoolean("feedBack", false)) {
			feedbackLayout.setVisibility(View.GONE);
			findViewById(R.id.moreApprel).setVisibility(View.VISIBLE);
		} else {
			feedbackLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.moreApprel).setVisibility(View.GONE);
		}

		try{
			Intent intent = getIntent();
			imagePath = intent.getStringExtra("path");
			imageName = intent.getStringExtra("name");
			// decodeFile returns null for a missing or unreadable path; throwing turns that into
			// the toast-and-finish path below.
			bitmap = BitmapFactory.decodeFile(imagePath);
			if(bitmap == null){
				throw new NullPointerException("Bitmap is Null");
			}
			imageView.setImage(ImageSource.bitmap(bitmap));

			// A missing "way" extra counts as not "Gallery", and the constant-first equals cannot
			// throw on null.
			String way = intent.getStringExtra("way");
			if(!"Gallery".equals(way)) {
				editedBitmap = PhotoEditor.resultBitmap;
			}
		} catch (Exception | Error e){
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_import).toString(), Toast.LENGTH_SHORT)
					.show();
			finish();
		}
		adHelper = new BillingManager(this);
		adHelper.startBillingSetup();
		// The "Remove_Watermark" broadcast is handled by the receiver built in the constructor.
		registerReceiver(watermarkReceiver, new IntentFilter("Remove_Watermark"));
		if(sharedPrefs.getBoolean("isAdsDisabled", false)){
			watermarkLayout.setVisibility(View.GONE);
		} else {
			String id = AuthUtils.getCurrentUserId();
			// A signed-in user, or any gallery image, is offered premium; a signed-out user with
			// an edited image gets the rewarded-video path instead.
			if(id != null || "Gallery".equals(getIntent().getStringExtra("way"))){
				removeWatermarkButton.setText(getResources().getString(R.string.go_premium));
				removeWatermarkButton.setOnClickListener(new PremiumOfferClickListener(this));
			} else {
				StartAppAd.disableAutoInterstitial();
				StartAppAd.disableSplash();
				// createStartAppAd must run before loadRewardedAd, which calls a method on
				// startAppAd and would fail while it is still null.
				createStartAppAd();
				loadRewardedAd();
				removeWatermarkButton.setOnClickListener(new RemoveWatermarkClickListener(this));
			}
		}
		homeButton.setOnClickListener(new HomeShareClickListener(this));

		findViewById(R.id.back).setOnClickListener(
				new ShareCloseClickListener(this));

		shareButton.setOnClickListener(new ShareClickListener(this));

		postLayout.setOnClickListener(new SharePostClickListener(this));
	}

	final void launchSignin(){
		Intent intent = new Intent(ShareActivity.this, SigninActivity.class);
		// Request 103 comes back to onActivityResult, which saves the image without posting when
		// the result is OK.
		startActivityForResult(intent, 103);
	}

	@Override
	protected void onDestroy() {
		if (adLoader != null) {
			adLoader.destroy();
			// Nulled so later calls cannot reach the destroyed loader.
			adLoader = null;
		}
		super.onDestroy();
		try{
			adHelper.disposeHelper();
			if(startAppAd != null){
				startAppAd = null;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		try{
			// unregisterReceiver throws IllegalArgumentException if the receiver is not
			// registered; here that is only logged.
			unregisterReceiver(watermarkReceiver);
		} catch (IllegalArgumentException e){
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result reaches the billing helper first, whatever the request code.
		adHelper.handleActivityResult(requestCode, resultCode, data);
		// The feedback strip is hidden after the email or store screen returns, whether or not the
		// result code is OK.
		if (requestCode == 2299) {
			feedbackLayout.setVisibility(View.GONE);
			findViewById(R.id.moreApprel).setVisibility(View.VISIBLE);
		}

		if (resultCode == RESULT_OK) {
			if (requestCode == 103) {
				saveImage(false);
			}
			if (requestCode == 104) {
				// A gallery image has no edited bitmap to save again, so it goes straight to posting.
				if (editedBitmap == null) new SharePostClickListener(this).onClick(null);
				else saveImage(true);
			}
			// After request 105 succeeds, a cancelable dialog offers the welcome screen or cancel.
			if (requestCode == 105) {
				Dialog dialog = new Dialog(ShareActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
				dialog.setContentView(R.layout.dialog_follow);
				dialog.setCancelable(true);

				View view = dialog.findViewById(R.id.lay_login_logout);
				view.setOnClickListener(new ShareToWelcomeListener(this, dialog));
				View cancelBtn = dialog.findViewById(R.id.btn_cancel);

				cancelBtn.setOnClickListener(new CancelDialogClickListener(this, dialog));
				dialog.show();
			}
		}
	}

	/**
	 * Two cases share one dialog: with no network it reports no connection, otherwise it reports
	 * that no ad is available; only the OK button is shown.
	 */
	void showNoInternetDialog(){
		Dialog dialog = new Dialog(ShareActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		dialog.setContentView(R.layout.dialog_message);
		dialog.setCancelable(true);
		TextView headerText = (TextView) dialog.findViewById(R.id.header_text);
		TextView msgText = (TextView) dialog.findViewById(R.id.msg);
		TextView yesButton = (TextView) dialog.findViewById(R.id.yes);
		TextView noButton = (TextView) dialog.findViewById(R.id.no);

		Resources res = getResources();
		if(!isNetworkAvailable()){
			headerText.setText(res.getString(R.string.no_internet));
			msgText.setText(getResources().getString(R.string.check_internet));
		} else{
			headerText.setText(res.getString(R.string.no_ads));
			msgText.setText(getResources().getString(R.string.no_ads_msg));
		}
		noButton.setText(res.getString(R.string.ok));

		yesButton.setVisibility(View.GONE);

		noButton.setOnClickListener(new DismissShareDialogClickListener(this, dialog));

		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// An open ad is closed before the back press leaves the screen; startAppAd is null on
		// paths that never created it.
		if(!sharedPrefs.getBoolean("isAdsDisabled", false)){
			if(startAppAd != null){
				startAppAd.close();
			}
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// The three tab ids record that feedback was given and then leave the app; the rating ids
		// only change which icon, label and detail panel is highlighted.
		switch (v.getId()) {
			case R.id.lay_TabBad:
				// commit writes synchronously, so the flag is stored before the email or store app
				// takes over.
				prefsEditor.putBoolean("feedBack", true);
				prefsEditor.commit();
				sendFeedbackEmail();
				break;
			// The excellent rating opens the store listing with request 2299, so onActivityResult
			// hides the feedback strip on return.
			case R.id.lay_TabExcelent:
				prefsEditor.putBoolean("feedBack", true);
				prefsEditor.commit();
				String url = "https://play.google.com/store/apps/details?id="
						+ getPackageName();
				Intent myIntent2 = new Intent(Intent.ACTION_VIEW);
				myIntent2.setData(Uri.parse(url));
				startActivityForResult(myIntent2, 2299);
				break;
			case R.id.lay_TabGood:
				prefsEditor.putBoolean("feedBack", true);
				prefsEditor.commit();
				sendFeedbackEmail();
				break;
			// The shown and hidden rating views share a case, so either one selects the same
			// rating.
			case R.id.lay_bad:
			case R.id.lay_bad_Hide:
				instructionsLayout.setVisibility(View.GONE);
				ratingIcons[0].setBackgroundResource(R.drawable.bad_2);
				ratingIcons[1].setBackgroundResource(R.drawable.good);
				ratingIcons[2].setBackgroundResource(R.drawable.excellent);

				highlightRatingText(R.id.txt_b);

				selectUseLayout(R.id.lay_UseBad);
				break;
			case R.id.lay_excellent:
			case R.id.lay_excellent_Hide:
				instructionsLayout.setVisibility(View.GONE);
				ratingIcons[0].setBackgroundResource(R.drawable.bad);
				ratingIcons[1].setBackgroundResource(R.drawable.good);
				ratingIcons[2].setBackgroundResource(R.drawable.excellent_2);

				highlightRatingText(R.id.txt_e);

				selectUseLayout(R.id.lay_UseExcellent);
				break;
			case R.id.lay_good:
			case R.id.lay_good_Hide:
				instructionsLayout.setVisibility(View.GONE);
				ratingIcons[0].setBackgroundResource(R.drawable.bad);
				ratingIcons[1].setBackgroundResource(R.drawable.good_2);
				ratingIcons[2].setBackgroundResource(R.drawable.excellent);

				highlightRatingText(R.id.txt_g);

				selectUseLayout(R.id.lay_UseGood);

				break;

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	final void openWelcome(){
		Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
		// With both flags, an existing welcome instance is reused and every activity above it is
		// cleared.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// Null means no active network; a network that is present but not connected also counts as
		// unavailable.
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Shows the panel whose view id matches and hides the rest; an id outside the array hides all
	 * three.
	 */
	public void selectUseLayout(int id) {
		for (int i = 0; i < useLayouts.length; i++) {
			if (useLayouts[i].getId() == id) {
				useLayouts[i].setVisibility(View.VISIBLE);
			} else {
				useLayouts[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same matching as selectUseLayout, but it colours the matching label as selected and the
	 * others as normal.
	 */
	public void highlightRatingText(int id) {
		for (int i = 0; i < ratingTexts.length; i++) {
			if (ratingTexts[i].getId() == id) {
				ratingTexts[i].setTextColor(ContextCompat.getColor(this
						,R.color.rating_selected));
			} else {
				ratingTexts[i].setTextColor(ContextCompat.getColor(this
						,R.color.rating_normal));
			}

		}
	}

	void shareImage(){
		try{
			// imagePath is a plain file path, so parsing it and taking getPath gives back the same
			// path for the File.
			Uri myuri = Uri.parse(imagePath);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			File imageFile = new File(myuri.getPath());
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

			String shareText = getResources().getString(R.string.sharetext) + " " + getResources().getString(R.string.app_name) +
					". " + getResources().getString(R.string.sharetext1)+"\n\n";

			shareIntent.putExtra(Intent.EXTRA_TEXT, shareText+"https://play.google.com/store/apps/details?id="+getPackageName());

			// The authority is the package name plus ".provider" and has to match the FileProvider
			// declared for the app.
			Uri uri =
					FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()+".provider",imageFile);

			List<ResolveInfo> resInfoList =
					getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
			// The target app is only chosen later in the chooser, so read and write access goes to
			// every activity that can handle this intent.
			for (ResolveInfo resolveInfo : resInfoList) {
				String packageName = resolveInfo.activityInfo.packageName;
				grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}

			shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
			startActivity(Intent.createChooser(shareIntent,
					getString(R.string.shareusing).toString()));
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Settings dialog with privacy policy, terms, sign-in and cancel, each handled by its own
	 * listener.
	 */
	public void showPrivacyDialog() {

		Dialog dialog = new Dialog(this,
				android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		dialog.setContentView(R.layout.dialog_settings);
		dialog.setCancelable(true);


		dialog.findViewById(R.id.privacy_policy).setOnClickListener(
				new PrivacyPolicyClickListener(this));

		dialog.findViewById(R.id.terms).setOnClickListener(
				new TermsClickListener(this));

		dialog.findViewById(R.id.lay_login_logout).setOnClickListener(
				new ShareSigninClickListener(this, dialog));

		dialog.findViewById(R.id.btn_cancel).setOnClickListener(
				new ShareCancelClickListener(this, dialog));

		dialog.show();
	}

	/**
	 * An action of "Share" shares the image; any other action opens the welcome screen. The ad runs
	 * first only when ads are enabled and a network is up, and the callback then performs the
	 * action.
	 */
	void showAdThenAction(String action){
		if(!sharedPrefs.getBoolean("isAdsDisabled", false)) {
			if(isNetworkAvailable()) {
				adLoader.showAd(new ShareActionCallback(this, action));
			} else {
				if(action.equals("Share")){
					shareImage();
				} else {
					openWelcome();
				}
			}
		} else {
			if(action.equals("Share")){
				shareImage();
			} else {
				openWelcome();
			}
		}
	}

	public void saveImage(boolean postAfterSave) {
		// The dialog cannot be cancelled, which keeps the user here while the bitmap is written.
		final ProgressDialog pd = ProgressDialog.show(ShareActivity.this, "", getString(R.string.save_image_), true);
		pd.setCancelable(false);
		Runnable saveBitmapRunnable = new ShareSaveBitmapRunnable(this, pd);
		// Saving runs on a separate thread so the UI thread is not blocked while the file is
		// written.
		Thread saveBitmapThread = new Thread(saveBitmapRunnable);
		saveBitmapThread.start();
		// What happens after saving is decided when the dialog closes, using the postAfterSave flag.
		pd.setOnDismissListener(new ShareDismissListener(this, postAfterSave));
	}

	////////Removing Watermark
	public void showWatermarkDialog() {
		// Offers three ways out of the watermark: sign in, watch a rewarded video, or decline.
		Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		dialog.setContentView(R.layout.dialog_watermark);

		TextView msgView = (TextView) dialog.findViewById(R.id.remove_watermark_msg);
		msgView.setText(getResources().getString(R.string.remove_watermark));
		msgView.setText(getResources().getString(R.string.remove_watermark_msg));
		dialog.findViewById(R.id.login_layout).setVisibility(View.VISIBLE);

		View layoutlogin = dialog.findViewById(R.id.lay_login_logout);
		layoutlogin.setOnClickListener(new WatermarkSigninClickListener(this, dialog));

		dialog.findViewById(R.id.no_thanks).setOnClickListener(new WatermarkNoThanksClickListener(this, dialog));

		Button watchAdButton = (Button) dialog.findViewById(R.id.watch_ad);
		watchAdButton.setText(getResources().getString(R.string.watch_ad));
		watchAdButton.setOnClickListener(new WatchAdClickListener(this, dialog));

		dialog.show();
	}

	public void showPremiumDialog(boolean thenWatermarkDialog) {
		Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		dialog.setContentView(R.layout.dialog_watermark);

		TextView msgView = (TextView) dialog.findViewById(R.id.remove_watermark_msg);
		// The price comes from the "price" preference; "$0.99" is shown when none is stored.
		msgView.setText(
				getResources().getString(R.string.premium_msg1) + " " + sharedPrefs.getString("price", "$0.99") + " " + getResources().getString(R.string.premium_msg2));

		Button cancelDialogButton = (Button) dialog.findViewById(R.id.no_thanks);
		// thenWatermarkDialog is passed to the decline listener, which decides what follows
		// declining premium.
		View.OnClickListener dialogListener = new PremiumNoThanksClickListener(this, dialog, thenWatermarkDialog);
		cancelDialogButton.setOnClickListener(dialogListener);

		Button watchAdButton = (Button) dialog.findViewById(R.id.watch_ad);
		watchAdButton.setText(getResources().getString(R.string.go_premium));
		watchAdButton.setOnClickListener(new BuyPremiumClickListener(this, dialog));

		dialog.show();
	}

	public void loadRewardedAd(){
		// Requires createStartAppAd to have run first.
		startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
	}

	private void sendFeedbackEmail() {
		String subject = "mailto:feedback@mail.example?cc=&subject="
				+ Uri.encode(getResources().getString(R.string.app_name) + " V2.4 21");
		String message = "&body="
				+ Uri.encode(getResources().getString(R.string.email_msg));
		Uri uri = Uri.parse(subject + message);
		// ACTION_SENDTO with a mailto URI limits the choice to email apps.
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(uri);
		try {
			startActivityForResult(intent, 2299);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(ShareActivity.this,
					getResources().getString(R.string.email_error),
					Toast.LENGTH_SHORT).show();
		}
	}

	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// DENSITY_DEFAULT is 160, so 30 dp on a screen with xdpi 320 gives round(30 × 2.0) = 60
		// px.
		return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	void handleSavedFile(File file){
		ContentValues values = new ContentValues();
		// Records the file's absolute path and type in the media store so the saved image can be
		// listed there.
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
		// Newer systems refuse the row; the file is saved either way, so the caller goes on.
		try {
			getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void logEvent(String event) {
		Log.d("Photo Overlays", "Event: " + event);
	}

	public void createStartAppAd() {
		// The application context is used, and the video listener gets this activity so a
		// completed video can act on the screen.
		startAppAd = new StartAppAd(getApplicationContext());
		startAppAd.setVideoListener(new ShareVideoCompletedListener(this));
	}
}
