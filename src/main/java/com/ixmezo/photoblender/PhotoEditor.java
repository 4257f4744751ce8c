/*
 * Main editing hub. It takes MainActivity.currentBitmap as both the static sourceBitmap and
 * originalBitmap, shows it, and hands each tool button to a listener class that receives this
 * activity. Text stickers are TextStickerView children of textStickerLayout. onEdit sends the last
 * child's settings to TextActivity, and onActivityResult either updates that child or adds a new
 * one; pendingTextEdit tells the two cases apart. Sharing goes through shareWithAd, which may show
 * an interstitial first, and then openShare registers the file with MediaStore and opens
 * ShareActivity.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.msl.textmodule.TextActivity;
import com.msl.textmodule.TextInfo;
import com.msl.textmodule.TextStickerView;

import java.io.File;

import th.com.blenderapril.R;

public class PhotoEditor extends Activity implements TextStickerView.TextTouchListener{

	RelativeLayout headerLayout,footerLayout,rel,forcalrel,mainLayout,textStickerLayout;
	TextView headerText;
	Button enhancerButton, cropButton, orientationButton,effectsButton, overlaysButton, framesButton,
                    borderButton, stickersButton,textButton, doneButton, compareButton;
	/**
	 * Static so other screens can read it directly; OrientationActivity takes its bitmap from
	 * sourceBitmap.
	 */
	static Bitmap sourceBitmap, resultBitmap;
	ImageView imageView;
	LinearLayout logoLayout;
	/**
	 * True between onEdit launching TextActivity and the matching result, so that result updates
	 * the existing sticker instead of creating a new one.
	 */
	boolean pendingTextEdit = false;
	Bitmap originalBitmap,outputBitmap;
	Animation bottomUpAnimation,bottomDownAnimation;
	/**
	 * Null when ads were disabled at creation; onResume and onDestroy release it and set it back
	 * to null.
	 */
	ActionDialogHelper adManager = null;
	SharedPreferences preferences;

	String savedPath;
	String savedName;
    /**
     * Optional extra from the launching intent, passed on to ShareActivity only when present.
     */
    private String postKey=null;

    @SuppressWarnings("deprecation") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_photo_editor);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing isAdsDisabled preference counts as ads enabled, so the ad helper is built and
        // starts loading at creation.
        if(!preferences.getBoolean("isAdsDisabled", false)){
		adManager = new ActionDialogHelper(this);
		adManager.loadAd();
        }
        postKey = getIntent().getStringExtra("postKey");

		mainLayout = (RelativeLayout)findViewById(R.id.main_layout);
		headerLayout = (RelativeLayout)findViewById(R.id.header);
		footerLayout = (RelativeLayout)findViewById(R.id.footer);
        textStickerLayout = (RelativeLayout)findViewById(R.id.txt_stkr_rel);
		footerLayout.setVisibility(View.INVISIBLE);
		rel = (RelativeLayout)findViewById(R.id.rel);
		forcalrel = (RelativeLayout)findViewById(R.id.forcalrel);
		headerText = (TextView)findViewById(R.id.headertext);
		enhancerButton = (Button)findViewById(R.id.enhancer);
		cropButton = (Button)findViewById(R.id.crop);
		orientationButton = (Button)findViewById(R.id.orientation);
		effectsButton = (Button)findViewById(R.id.effects);
		overlaysButton = (Button)findViewById(R.id.overlays);
		framesButton = (Button)findViewById(R.id.frames);
		borderButton = (Button)findViewById(R.id.border);
		stickersButton = (Button)findViewById(R.id.stickers);
		textButton = (Button)findViewById(R.id.text);
		doneButton = (Button)findViewById(R.id.done);
		compareButton = (Button)findViewById(R.id.compare);
		imageView = (ImageView)findViewById(R.id.image);
		logoLayout = (LinearLayout)findViewById(R.id.logo_ll);

		bottomUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
		bottomDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);

		footerLayout.setVisibility(View.VISIBLE);
		footerLayout.startAnimation(bottomUpAnimation);

        // sourceBitmap and originalBitmap start as the same object as MainActivity.currentBitmap,
        // so an in-place change to one shows in all three.
        sourceBitmap=originalBitmap=MainActivity.currentBitmap;
                try{
		        imageView.setImageBitmap(originalBitmap);

                    // Null is checked after setImageBitmap, which accepts null, and is then thrown
                    // so the shared catch path shows check_import and closes. finish() does not
                    // stop onCreate, so the listeners below are still attached.
                    if(originalBitmap==null)
                        throw new NullPointerException("Bitmap is Null");
                }catch (Exception | Error e){
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.check_import).toString(),Toast.LENGTH_SHORT).show();
                    finish();
                }

		enhancerButton.setOnClickListener(new PhotoEditorCbssClickListener(this));
		cropButton.setOnClickListener(new PhotoEditorCropClickListener(this));
		orientationButton.setOnClickListener(new PhotoEditorOrientationClickListener(this));
		effectsButton.setOnClickListener(new PhotoEditorEffectsClickListener(this));
		overlaysButton.setOnClickListener(new PhotoEditorOverlaysListener(this));
		framesButton.setOnClickListener(new PhotoEditorFramesListener(this));
		borderButton.setOnClickListener(new PhotoEditorBorderListener(this));
		stickersButton.setOnClickListener(new PhotoEditorStickerListener(this));
		textButton.setOnClickListener(new PhotoEditorTextListener(this));
		doneButton.setOnClickListener(new SaveImageClickListener(this));
		findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
		compareButton.setOnTouchListener(new PhotoEditorCompareTouchListener(this));
	}
	/**
	 * Uses savedPath and savedName as they stand. The file is registered with MediaStore before
	 * ShareActivity starts with the path, the name, and postKey when it is not null.
	 */
	void openShare(){
		Toast.makeText(getApplicationContext(), getString(R.string.saved).toString() + " " + savedPath, Toast.LENGTH_SHORT).show();
		insertIntoMediaStore(new File(savedPath));
		Intent intent = new Intent(PhotoEditor.this,ShareActivity.class);
        if(postKey!=null)
            intent.putExtra("postKey",postKey);
		intent.putExtra("path", savedPath);
		intent.putExtra("name", savedName);
		startActivity(intent);
	}
    @Override
    protected void onDestroy() {
        // The null check covers both ads disabled at start and a helper already released in
        // onResume.
        if(adManager!=null){
            adManager.destroy();
            adManager = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
	
	/**
	 * The interstitial is shown only when ads are enabled and the network is up.
	 * PhotoEditorShareCallback receives the callback. Otherwise sharing opens directly.
	 */
	void shareWithAd(){if(!preferences.getBoolean("isAdsDisabled", false) && ImageUtils.isNetworkAvailable(this)){
		adManager.showAd(new PhotoEditorShareCallback(this)); }
		else {
			openShare();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Re-displays whatever sourceBitmap holds now, so a bitmap assigned to the static field
		// while another screen was on top appears on return.
		imageView.setImageBitmap(sourceBitmap);
		
		// If ads were turned off while this screen was away, the helper is released here.
		// shareWithAd then takes the direct path because it rereads the preference.
		if(preferences.getBoolean("isAdsDisabled", false) && adManager!=null){
            adManager.destroy();
            adManager = null;
        }
	}
	
	/**
	 * Overlays the base bitmap with the overlay bitmap specified. Resizes the
	 * overlay according to the base bitmap specified so that the resize does not
	 * affect the aspect ratio.
	 * 
	 * @param base
	 *            Base Bitmap
	 * @param overlay
	 *            Overlay Bitmap
	 * @return Overlayed Bitmap
	 */
	@SuppressWarnings("deprecation")
	Bitmap overlayBitmap(Bitmap base, Bitmap overlay) {
		// The output matches the base's size and config. The base is drawn first, then the overlay
		// is anchored to the bottom-right corner.
		Bitmap out = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());

		float bWidth = base.getWidth();
		float bHeight = base.getHeight();
		float oWidth = overlay.getWidth();
		float oHeight = overlay.getHeight();

		// Both ratios come from the overlay's original size and are reused after the first resize,
		// which keeps its aspect. Example: base 1000x800 with overlay 1200x600 gives ratio1 0.5,
		// so the overlay becomes 1000x500 and is drawn at (0, 300). An overlay of 400x1000 instead
		// fits the height with ratio0 0.4, becoming 320x800 drawn at (680, 0).
		float ratio0 = oWidth / oHeight;
		float ratio1 = oHeight / oWidth;

		if (oWidth > bWidth) {
			// Resize Width
			overlay = Bitmap.createScaledBitmap(overlay, (int) bWidth, (int) (bWidth * ratio1), false);
		}
		// Checks the possibly already resized height, so an overlay that is too wide and still too
		// tall is scaled down a second time.
		if (overlay.getHeight() > bHeight) {
			// Resize Height
			overlay = Bitmap.createScaledBitmap(overlay, (int) (bHeight * ratio0), (int) bHeight, false);
		}
		
		Canvas canvas = new Canvas(out);
		canvas.drawBitmap(base, 0, 0, null);
		canvas.drawBitmap(overlay, base.getWidth()-overlay.getWidth(),base.getHeight() - overlay.getHeight(), null);
		return out;
	}
	//text sticker
    @Override
    public void onEdit() {
        pendingTextEdit = true;
        // The sticker edited is always the last child of textStickerLayout, cast without a check,
        // so that child must be a TextStickerView.
        TextInfo info = ((TextStickerView) textStickerLayout.getChildAt(textStickerLayout.getChildCount() - 1)).getTextInfo();
        Intent intent = new Intent(this, TextActivity.class);
        Bundle bundle = new Bundle();
        // Positions are truncated to int for the bundle and turned back into floats on return, so
        // fractional parts are lost.
        bundle.putInt("X", (int) info.getXPos());
        bundle.putInt("Y", (int) info.getYPos());

        bundle.putInt("wi", info.getWidth());
        bundle.putInt("he", info.getHeight());
        bundle.putString("text", info.getText());
        bundle.putString("fontName", info.getFontName());
        bundle.putInt("tColor", info.getTextColor());
        bundle.putInt("tAlpha", info.getTextAlpha());

        bundle.putInt("shadowColor", info.getShadowColor());
        bundle.putInt("shadowProg", info.getShadowProg());

        bundle.putString("bgDrawable", info.getBgDrawable());
        bundle.putInt("bgColor", info.getBgColor());
        bundle.putInt("bgAlpha", info.getBgAlpha());
        bundle.putFloat("rotation", info.getRotation());
        intent.putExtras(bundle);

        // 9082 is the request code matched in onActivityResult; both places must use the same
        // value.
        startActivityForResult(intent, 9082);
    }

    @Override
    public void onViewSelected(View v, String ID) {

    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onTouchUp(View v) {

    }

    @Override
    public void onTouchDown(View v) {

    }

    /**
     * Hides the selection border on every TextStickerView child and skips other child types; it is
     * called before a new sticker is added.
     */
    public void clearTextBorders() {
        for (int x = 0; x < textStickerLayout.getChildCount(); x++) {
            View v = textStickerLayout.getChildAt(x);
            if (v instanceof TextStickerView) {
                ((TextStickerView) v).setBorderVisibility(false);
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9082:
                    // Each key falls back to a default when absent, for example 200dp converted to
                    // pixels for width and height, 100 for text alpha and 255 for background
                    // alpha.
                    Bundle bundle = data.getExtras();
                    TextInfo info = new TextInfo();
                    info.setXPos((float) bundle.getInt("X", 0));
                    info.setYPos((float) bundle.getInt("Y", 0));

                    info.setWidth(bundle.getInt("wi", ImageUtils.dpToPx(this, 200)));
                    info.setHeight(bundle.getInt("he", ImageUtils.dpToPx(this, 200)));
                    info.setText(bundle.getString("text", ""));
                    info.setFontName(bundle.getString("fontName", ""));
                    info.setTextColor(bundle.getInt("tColor", Color.parseColor("#4149b6")));
                    info.setTextAlpha(bundle.getInt("tAlpha", 100));

                    info.setShadowColor(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                    info.setShadowProg(bundle.getInt("shadowProg", 5));

                    info.setBgColor(bundle.getInt("bgColor", 0));
                    info.setBgDrawable(bundle.getString("bgDrawable", "0"));
                    info.setBgAlpha(bundle.getInt("bgAlpha", 255));

                    info.setRotation(bundle.getFloat("rotation", 0));

                    // An edit replaces the info of the last child, the same one onEdit read.
                    // Otherwise a new sticker is appended on top and given this activity as its
                    // touch listener.
                    if (pendingTextEdit) {
                        ((TextStickerView) textStickerLayout.getChildAt(textStickerLayout.getChildCount() - 1)).setTextInfo(info);
                        pendingTextEdit = false;
                    } else {
                        clearTextBorders();
                        TextStickerView textView = new TextStickerView(this);
                        textStickerLayout.addView(textView);
                        textView.setTextInfo(info);
                        textView.setTextTouchListener(this);
                    }
                    break;
            }
        } else if (requestCode == 9082) {
            pendingTextEdit = false;
        }
    }

    //trim transparent bitmap

    public static Bitmap trimTransparent(Bitmap bmp) {
        try {
            // Finds the bounding box of all pixels with alpha above zero by reading every pixel
            // with getPixel. The starting values form an empty box (small at the size, large at
            // -1), so a fully transparent bitmap fails the check below and is returned unchanged.
            // Example: on a 10x10 bitmap whose only visible pixels are (2,3) and (5,7), the result
            // is a 4x5 crop starting at (2,3).
            int smallX = bmp.getWidth();
            int smallY = bmp.getHeight();
            int largeX = -1;
            int largeY = -1;

            for (int y = 0; y < bmp.getHeight(); y++) {
                for (int x = 0; x < bmp.getWidth(); x++) {
                    if (((bmp.getPixel(x, y) >> 24) & 0xFF) > 0) {

                        if (x < smallX)
                            smallX = x;

                        if (x > largeX)
                            largeX = x;

                        if (y < smallY)
                            smallY = y;

                        if (y > largeY)
                            largeY = y;
                    }
                }
            }

            if (largeX < smallX || largeY < smallY)
                return bmp;
            else
                return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
        } catch (Exception | Error e) {
            // Any failure, including Errors such as out-of-memory while creating the crop, returns
            // the input bitmap.
            e.printStackTrace();
            return bmp;
        }

    }
	
	/**
	 * Adds a MediaStore row pointing at the saved file's path so the gallery can list it; any
	 * failure is only logged.
	 */
	private void insertIntoMediaStore(File file) { 
        ContentValues values = new ContentValues();
        try {
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values ); 
        }catch (Exception e){
            e.printStackTrace();
        }
    }	
}
