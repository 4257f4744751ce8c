/*
 * Checks the effects, overlays and frames screens under Robolectric. Each test opens a tool
 * through openTool on a plain-colour picture and works its controls. It then inspects the filter
 * in use, the preview bitmap or PhotoEditor.sourceBitmap. Done must write a result there and back
 * must leave it untouched. Pixel checks compare centre or edge colours rather than whole images.
 */
package com.ixmezo.photoblender;

import static com.ixmezo.photoblender.ToolScreenTestSupport.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.*;
import th.com.blenderapril.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsOverlaysFramesTest {

    @Test
    public void eachEffectButtonSwitchesThePreviewAndTheBarShowsOnlyForAStrength() {
        Bitmap original = picture(40, 30, Color.GRAY);
        EffectsActivity screen = openTool(EffectsActivity.class, R.id.effects, original).get();
        SeekBar bar = (SeekBar) screen.findViewById(R.id.seek);
        // Before any effect is chosen, the strength bar is hidden and takes no space.
        assertEquals(View.GONE, bar.getVisibility());
        // buttons and filters are parallel arrays: pressing buttons[i] must install exactly
        // filters[i], so a new effect goes into both at the same index.
        int[] buttons = {R.id.rgb, R.id.blur, R.id.bulge, R.id.color_balance, R.id.dilation, R.id.exposure,
                R.id.false_color, R.id.kuwahara, R.id.rgb_dilation, R.id.sepia, R.id.swirl, R.id.toon,
                R.id.vignette, R.id.white_balance, R.id.emboss, R.id.gamma, R.id.grayscale,
                R.id.highlight_shadow, R.id.hue, R.id.levels, R.id.monochrome, R.id.pixelation, R.id.posterize};
        Class<?>[] filters = {GPUImageRGBFilter.class, GPUImageGaussianBlurFilter.class,
                GPUImageBulgeDistortionFilter.class, GPUImageColorBalanceFilter.class, GPUImageDilationFilter.class,
                GPUImageExposureFilter.class, GPUImageFalseColorFilter.class, GPUImageKuwaharaFilter.class,
                GPUImageRGBDilationFilter.class, GPUImageSepiaFilter.class, GPUImageSwirlFilter.class,
                GPUImageToonFilter.class, GPUImageVignetteFilter.class, GPUImageWhiteBalanceFilter.class,
                GPUImageEmbossFilter.class, GPUImageGammaFilter.class, GPUImageGrayscaleFilter.class,
                GPUImageHighlightShadowFilter.class, GPUImageHueFilter.class, GPUImageLevelsFilter.class,
                GPUImageMonochromeFilter.class, GPUImagePixelationFilter.class, GPUImagePosterizeFilter.class};
        // These effects must leave the bar GONE after selection; every other filter must show it.
        Set<Class<?>> noStrength = new HashSet<Class<?>>(java.util.Arrays.<Class<?>>asList(
                GPUImageDilationFilter.class, GPUImageFalseColorFilter.class, GPUImageKuwaharaFilter.class,
                GPUImageRGBDilationFilter.class, GPUImageGrayscaleFilter.class));
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertSame(filters[i], screen.gpuImageView.getFilter().getClass());
            // The filter's simple name is the failure message, so a mismatch names the effect.
            assertEquals(filters[i].getSimpleName(), noStrength.contains(filters[i]) ? View.GONE : View.VISIBLE,
                    bar.getVisibility());
        }
        screen.findViewById(R.id.sepia).performClick();
        bar.setProgress(100);
        // Bar progress 100 must reach sepia intensity 2.
        assertEquals(2f, ((GPUImageSepiaFilter) screen.gpuImageView.getFilter()).getIntensity(), 1e-6);
        PhotoEditor.sourceBitmap = null; // the stand-in captures the picture as given: only the write shows
        screen.findViewById(R.id.done).performClick();
        assertTrue(screen.isFinishing());
        assertSame(original, PhotoEditor.sourceBitmap);

        screen = openTool(EffectsActivity.class, R.id.effects, original).get();
        PhotoEditor.sourceBitmap = null;
        screen.findViewById(R.id.back).performClick();
        // Back writes nothing, so the field cleared above stays null.
        assertNull(PhotoEditor.sourceBitmap);
    }

    /**
     * Returns the sum of absolute red, green and blue differences at each picture's centre pixel,
     * from 0 to 765. For example, gray (136 per channel) against white gives 3 * 119 = 357.
     */
    private static int change(Bitmap a, Bitmap b) {
        int pa = a.getPixel(a.getWidth() / 2, a.getHeight() / 2), pb = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Math.abs(Color.red(pa) - Color.red(pb)) + Math.abs(Color.green(pa) - Color.green(pb))
                + Math.abs(Color.blue(pa) - Color.blue(pb));
    }

    @Test
    public void anOverlayChangesThePictureMoreAtHigherOpacity() throws Exception {
        Bitmap original = picture(60, 40, Color.GRAY);
        OverlaysActivity screen = openTool(OverlaysActivity.class, R.id.overlays, original).get();
        SeekBar bar = (SeekBar) screen.findViewById(R.id.seek);
        // The bar starts INVISIBLE, keeping its space, until an overlay is picked.
        assertEquals(View.INVISIBLE, bar.getVisibility());
        View last = screen.findViewById(R.id.o30); // its preview comes from the background task
        // waitUntil polls up to 200 times, running the main looper between checks, until the
        // thumbnail is a BitmapDrawable.
        EditorShareTestSupport.waitUntil(() -> last.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        screen.findViewById(R.id.o25).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(40);
        // The weak reading comes from the live preview, backupBitmap, at progress 40.
        int weak = change(original, screen.backupBitmap);
        bar.setProgress(255);
        // Pressing and releasing compare before done shows that the result still carries the
        // overlay afterwards.
        touch(screen.findViewById(R.id.compare), MotionEvent.ACTION_DOWN, 1, 1);
        touch(screen.findViewById(R.id.compare), MotionEvent.ACTION_UP, 1, 1);
        screen.findViewById(R.id.done).performClick();
        int strong = change(original, PhotoEditor.sourceBitmap);
        assertTrue(weak > 0);
        assertTrue(weak + " < " + strong, strong > weak);
        // The 60-pixel width must survive the blend.
        assertEquals(60, PhotoEditor.sourceBitmap.getWidth());

        screen = openTool(OverlaysActivity.class, R.id.overlays, original).get();
        screen.findViewById(R.id.o6).performClick();
        screen.findViewById(R.id.back).performClick();
        assertSame(original, PhotoEditor.sourceBitmap);
    }

    @Test
    public void aFrameRingLandsOnTheEdgeAndTheCentreKeepsThePicture() throws Exception {
        Bitmap original = picture(100, 80, Color.GREEN);
        FramesActivity screen = openTool(FramesActivity.class, R.id.frames, original).get();
        RecyclerView strip = (RecyclerView) screen.findViewById(R.id.bg_recycler);
        // RecyclerView creates no children until it is measured and laid out, so getChildAt(0)
        // needs this 800 x 100 pass.
        strip.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 800, 100);
        assertEquals(30, strip.getAdapter().getItemCount());
        // Clicking the first cell must apply the frame that is read below from asset f1.
        strip.getChildAt(0).findViewById(R.id.imageView1).performClick();
        screen.findViewById(R.id.done).performClick();

        Bitmap result = PhotoEditor.sourceBitmap;
        Bitmap frame = android.graphics.BitmapFactory.decodeStream(screen.getAssets().open("f1"));
        // The frame is fitted to the picture: the width stays 100 and both opposite corners take
        // the frame's top-left colour. The centre at (50, 40) stays green.
        assertEquals(100, result.getWidth());
        assertEquals(frame.getPixel(0, 0), result.getPixel(0, 0));
        assertEquals(frame.getPixel(0, 0), result.getPixel(99, 79));
        assertEquals(Color.GREEN, result.getPixel(50, 40));

        screen = openTool(FramesActivity.class, R.id.frames, original).get();
        screen.findViewById(R.id.back).performClick();
        // Back with no frame chosen leaves the original object.
        assertSame(original, PhotoEditor.sourceBitmap);
    }
}
