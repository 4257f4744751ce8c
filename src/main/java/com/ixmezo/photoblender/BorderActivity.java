/*
 * Shows the editor's current source picture with a solid frame around it and wires up the frame
 * controls. onCreate takes the shared PhotoEditor.sourceBitmap, draws a 5-pixel black border
 * around it with addBorder and displays the framed copy. If the source is missing or drawing
 * fails, it shows the import error toast and finishes. The colour button, seek bar, done, back and
 * compare controls each get a listener that is handed this activity.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

import th.com.blenderapril.R;
import com.startapp.android.publish.ads.banner.Banner;

public class BorderActivity extends Activity {
    ImageView imageView;
    Button doneButton;
    Button backButton;
    Button colorButton;
    Button compareButton;
    TextView headerText;
    SeekBar seekBar;
    SharedPreferences prefs;
    Animation slideDownAnim;
    Animation slideUpAnim;
    RelativeLayout headerLayout;
    RelativeLayout contentLayout;
    RelativeLayout footerLayout;
    Bitmap resultBitmap;
    Banner banner;
    /**
     * Starting frame colour and width in pixels; the seek bar is set to the width so both start at
     * 5.
     */
    int borderColor = Color.BLACK;
    int borderWidth = 5;
    /**
     * Keeps the unbordered source beside resultBitmap, which holds the framed copy that is shown.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_border);
        banner = (Banner) findViewById(R.id.startAppBanner);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing preference reads as false, so the banner shows unless ads were explicitly
        // disabled.
        if (!prefs.getBoolean("isAdsDisabled", false)) {
            banner.showBanner();
        }
        else {
            banner.hideBanner();
        }
        headerLayout = (RelativeLayout) findViewById(th.com.blenderapril.R.id.header);
        contentLayout = (RelativeLayout) findViewById(th.com.blenderapril.R.id.rel);
        footerLayout = (RelativeLayout) findViewById(th.com.blenderapril.R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewById(th.com.blenderapril.R.id.image);
        doneButton = (Button) findViewById(th.com.blenderapril.R.id.done);
        backButton = (Button) findViewById(th.com.blenderapril.R.id.back);
        colorButton = (Button) findViewById(th.com.blenderapril.R.id.color_button);
        seekBar = (SeekBar) findViewById(th.com.blenderapril.R.id.seek);
        headerText = (TextView) findViewById(th.com.blenderapril.R.id.headertext);
        compareButton = (Button) findViewById(th.com.blenderapril.R.id.compare);
        slideUpAnim = AnimationUtils.loadAnimation(
                getApplicationContext(), th.com.blenderapril.R.anim.bottom_up);
        slideDownAnim = AnimationUtils.loadAnimation(
                getApplicationContext(), th.com.blenderapril.R.anim.bottom_down);
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnim);
        try {
            bitmap = PhotoEditor.sourceBitmap;
            if (bitmap == null) {
                throw (new NullPointerException("Bitmap is Null"));
            }
            resultBitmap = PhotoEditor.sourceBitmap;
            if (resultBitmap == null) {
                throw (new NullPointerException("Bitmap is Null"));
            }
            resultBitmap = addBorder(bitmap, borderWidth, borderColor);
            imageView.setImageBitmap(resultBitmap);
        } catch (Exception | Error e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),
                    getResources().getString(th.com.blenderapril.R.string.check_import).toString(), Toast.LENGTH_SHORT).show();
            finish();
        }
        // The progress is set before the listener is attached, so this initial value of 5 does not
        // trigger the seek bar callback.
        seekBar.setMax(100);
        seekBar.setProgress(borderWidth);

        colorButton.setOnClickListener(new BorderColorClickListener(this));

        seekBar.setOnSeekBarChangeListener(new BorderSeekBarListener(this));

        doneButton.setOnClickListener(new BorderDoneClickListener(this));

        backButton.setOnClickListener(new BorderCloseClickListener(this));

        compareButton.setOnTouchListener(new BorderTouchListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This only hides the banner. If ads were disabled while the activity was in the
        // background, the banner disappears on return, but it is never shown again here.
        if (prefs.getBoolean("isAdsDisabled", false)) {
            banner.hideBanner();
        }
    }


    /**
     * Returns a new bitmap that is 2*border larger in each dimension and uses the source's config.
     * For example, a 200×100 source with border 5 gives a 210×110 canvas filled with color, and
     * the source drawn at (5,5) leaves a 5-pixel band on every side. A border of 0 yields a
     * same-size copy.
     */
    final Bitmap addBorder(Bitmap resource,
                           int border, int color) {
        int newWidth = resource.getWidth();
        Bitmap dst = Bitmap.createBitmap(newWidth + 2 * border, resource
                .getHeight() + 2 * border, resource.getConfig());
        Canvas canvas = new Canvas(dst);
        // Fills the whole canvas first so the picture drawn next covers everything except the
        // border band.
        canvas.drawColor(color);
        canvas.drawBitmap(resource, border, border, null);
        return dst;
    }
}
