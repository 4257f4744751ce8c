/*
 * Shows the shared PhotoEditor.sourceBitmap in a GPUImageView and gives each effect button its own
 * listener built with this activity. applyFilter installs a filter and keeps a FilterIntensity for
 * it in filterAdjuster, the object the strength bar's listener is also built around. Done and back
 * go to their own listeners. Whether the ad banner shows depends on the isAdsDisabled preference,
 * read on create and checked again on resume.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import com.startapp.android.publish.ads.banner.Banner;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import th.com.blenderapril.R;

/**
 * GPU effects over PhotoEditor.sourceBitmap: each effect button switches the preview to a new
 * filter, and the strength bar shows only for filters that have a strength.
 */
public class EffectsActivity extends Activity {

    GPUImageView gpuImageView;
    SeekBar seekBar;
    /**
     * Wraps the filter now in the preview; null until the first applyFilter, then replaced on each
     * call.
     */
    FilterFactory.FilterIntensity filterAdjuster;
    /**
     * The same object as PhotoEditor.sourceBitmap; this activity makes no copy.
     */
    Bitmap bitmap;
    SharedPreferences prefs;
    Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_effects);

        banner = (Banner) findViewById(R.id.startAppBanner);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The default is false, so the banner shows unless the preference has been set to true.
        if (!prefs.getBoolean("isAdsDisabled", false)) {
            banner.showBanner();
        } else {
            banner.hideBanner();
        }

        gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        seekBar = (SeekBar) findViewById(R.id.seek);
        // A 0-100 bar matches the percentages FilterIntensity maps onto each filter's range, and
        // 50 starts it at the midpoint.
        seekBar.setMax(100);
        seekBar.setProgress(50);
        // Hidden until a filter with a strength is picked.
        seekBar.setVisibility(View.GONE);
        findViewById(R.id.footer).startAnimation(
                AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up));

        bitmap = PhotoEditor.sourceBitmap;
        // With no loaded picture the screen closes at once, before any button gets a listener.
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_import),
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Width over height, so 1200 by 800 gives 1.5 and the preview keeps the photo's shape.
        gpuImageView.setRatio((float) bitmap.getWidth() / (float) bitmap.getHeight());
        gpuImageView.setImage(bitmap);

        // The bar's listener is attached only after the image is set, so its moves act on a loaded
        // preview.
        seekBar.setOnSeekBarChangeListener(new EffectsSeekBarListener(this));
        findViewById(R.id.done).setOnClickListener(new SaveEffectsClickListener(this));
        findViewById(R.id.back).setOnClickListener(new CloseEffectsClickListener(this));

        findViewById(R.id.rgb).setOnClickListener(new EffectRgbListener(this));
        findViewById(R.id.blur).setOnClickListener(new EffectsBlurClickListener(this));
        findViewById(R.id.bulge).setOnClickListener(new EffectsBulgeClickListener(this));
        findViewById(R.id.color_balance).setOnClickListener(new EffectsColorBalanceClickListener(this));
        findViewById(R.id.dilation).setOnClickListener(new EffectsDilationClickListener(this));
        findViewById(R.id.exposure).setOnClickListener(new EffectsExposureClickListener(this));
        findViewById(R.id.false_color).setOnClickListener(new EffectsFalseColorClickListener(this));
        findViewById(R.id.kuwahara).setOnClickListener(new EffectsKuwaharaClickListener(this));
        findViewById(R.id.rgb_dilation).setOnClickListener(new EffectsRgbDilationClickListener(this));
        findViewById(R.id.sepia).setOnClickListener(new EffectsSepiaClickListener(this));
        findViewById(R.id.swirl).setOnClickListener(new EffectsSwirlClickListener(this));
        findViewById(R.id.toon).setOnClickListener(new EffectsToonClickListener(this));
        findViewById(R.id.vignette).setOnClickListener(new EffectsVignetteListener(this));
        findViewById(R.id.white_balance).setOnClickListener(new EffectsWhiteBalanceListener(this));
        findViewById(R.id.emboss).setOnClickListener(new EmbossClickListener(this));
        findViewById(R.id.gamma).setOnClickListener(new GammaClickListener(this));
        findViewById(R.id.grayscale).setOnClickListener(new GrayscaleClickListener(this));
        findViewById(R.id.highlight_shadow).setOnClickListener(new HighlightShadowClickListener(this));
        findViewById(R.id.hue).setOnClickListener(new HueFilterClickListener(this));
        findViewById(R.id.levels).setOnClickListener(new LevelsFilterClickListener(this));
        findViewById(R.id.monochrome).setOnClickListener(new MonochromeClickListener(this));
        findViewById(R.id.pixelation).setOnClickListener(new PixelationClickListener(this));
        findViewById(R.id.posterize).setOnClickListener(new PosterizeClickListener(this));
    }

    /**
     * Switches the preview to filter; the strength bar follows whether it has a strength.
     */
    void applyFilter(GPUImageFilter filter) {
        // The view is given the filter first, then the new FilterIntensity wraps the same object,
        // so bar moves change what is on screen.
        gpuImageView.setFilter(filter);
        filterAdjuster = new FilterFactory.FilterIntensity(filter);
        // canAdjust decides the bar: sepia has a strength and shows it, grayscale does not and
        // hides it.
        seekBar.setVisibility(filterAdjuster.canAdjust() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only hides: a banner hidden on create is not shown again here, even if the preference
        // has turned false since.
        if (prefs.getBoolean("isAdsDisabled", false)) {
            banner.hideBanner();
        }
    }
}
