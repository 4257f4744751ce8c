/*
 * Shows a full-screen frame picker over the photo held in PhotoEditor.sourceBitmap, with a
 * horizontal strip of frame thumbnails and an ad banner. Its views and bitmaps are package-visible
 * fields, so the helper listeners it creates can read and change them: FrameLoadCallback for
 * thumbnail picks, FramesDoneListener, FramesFinishListener and FramesPressTouchListener.
 * mergeBitmaps is the step that lays one bitmap over another. With no source bitmap the screen
 * shows a toast and closes.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import th.com.blenderapril.R;
import com.startapp.android.publish.ads.banner.Banner;

public class FramesActivity extends Activity {

    ImageView imageView;
    Button doneButton;
    RelativeLayout headerLayout, contentLayout, footerLayout;
    SeekBar seekBar;
    TextView headerText;
    Button compareButton;

    Bitmap originalBitmap;
    Bitmap framedBitmap;

    RecyclerView frameRecycler;

    Animation slideUpAnimation;
    Animation slideDownAnimation;

    Banner banner;
    SharedPreferences preferences;

    /**
     * Thirty thumbnail names, in strip order, handed to ThumbnailAdapter in onCreate.
     */
    private String[] frameNames = { "f1", "f2", "f3", "f4", "f5", "f6", "f7", "f8", "f9", "f10", "f11", "f12", "f13", "f14", "f15", "f16", "f17", "f18", "f19", "f20","f21","f22","f23","f24","f25","f26","f27","f28","f29","f30"};




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this and the
        // full-screen flags come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this
                .getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frames);

        banner = (Banner) findViewById(R.id.startAppBanner);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // An absent "isAdsDisabled" preference counts as false, so the banner shows by default.
        if(!preferences.getBoolean("isAdsDisabled", false))
            banner.showBanner();
        else
            banner.hideBanner();

        headerLayout = (RelativeLayout) findViewById(th.com.blenderapril.R.id.header);
        contentLayout = (RelativeLayout) findViewById(th.com.blenderapril.R.id.rel);
        footerLayout = (RelativeLayout) findViewById(th.com.blenderapril.R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewById(th.com.blenderapril.R.id.image);
        doneButton = (Button) findViewById(th.com.blenderapril.R.id.done);
        seekBar = (SeekBar) findViewById(th.com.blenderapril.R.id.seek);
        headerText = (TextView) findViewById(th.com.blenderapril.R.id.headertext);
        compareButton = (Button) findViewById(th.com.blenderapril.R.id.compare);

        frameRecycler = findViewById(th.com.blenderapril.R.id.bg_recycler);
        frameRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        frameRecycler.setLayoutManager(layoutManager);
        // Thumbnail picks go back to this activity through the FrameLoadCallback set as the
        // adapter's listener.
        ThumbnailAdapter frameThumbnailAdapter = new ThumbnailAdapter(this, frameNames, false);
        frameRecycler.setAdapter(frameThumbnailAdapter);
        frameThumbnailAdapter.setListener(new FrameLoadCallback(this));

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                th.com.blenderapril.R.anim.bottom_up);

        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                th.com.blenderapril.R.anim.bottom_down);

        // The footer, hidden above, is made visible just as the slide-up animation starts on it.
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);

        try {

            // originalBitmap and framedBitmap both start as the same shared source bitmap, and the
            // image view shows it.
            originalBitmap = PhotoEditor.sourceBitmap;
            if (originalBitmap == null) {
                throw new NullPointerException("Bitmap is Null");
            }else {
                framedBitmap = PhotoEditor.sourceBitmap;
                if(framedBitmap == null){
                    throw new NullPointerException("Bitmap is Null");
                }else{
                    imageView.setImageBitmap(originalBitmap);
                }
            }
        }catch (Exception | Error e) {
            // Catching Error as well as Exception means that an Error thrown in this block, as
            // well as the null checks above, ends in the toast and finish.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(th.com.blenderapril.R.string.check_import).toString(), Toast.LENGTH_SHORT).show();
            // finish() only asks for the activity to close, so onCreate still runs on and attaches
            // the button listeners below.
            finish();
        }

        doneButton.setOnClickListener(new FramesDoneListener(this));

        findViewById(th.com.blenderapril.R.id.back).setOnClickListener(new FramesFinishListener(this));

        // Compare reacts to touches rather than clicks, so its listener sees both press and
        // release.
        compareButton.setOnTouchListener(new FramesPressTouchListener(this));
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of bitmap1, with bitmap2 drawn on top of it. For
     * example, a 1080x1920 photo with a 500x500 frame gives a 1080x1920 result with the frame
     * stretched over the whole photo.
     */
    final Bitmap mergeBitmaps(Bitmap bitmap1, Bitmap bitmap2) {

        Bitmap combined = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1
                .getHeight(), Bitmap.Config.ARGB_8888);

        Drawable[] layers = new Drawable[]{new BitmapDrawable(bitmap1),
                new BitmapDrawable(bitmap2)};
        LayerDrawable layerDrawable = new LayerDrawable(layers);

        Canvas mCanvas = new Canvas(combined);

        // A LayerDrawable hands its bounds to every layer, so both bitmaps are scaled to fill the
        // canvas.
        layerDrawable.setBounds(0, 0, mCanvas.getWidth(),
                mCanvas.getHeight());

        layerDrawable.draw(mCanvas);

        return combined;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the check again on return, so a banner is hidden if ads were turned off while away;
        // it is only ever hidden here, never shown.
        if(preferences.getBoolean("isAdsDisabled", false))
            banner.hideBanner();
    }
}
