/*
 * Tests the enhance and border screens under Robolectric with native graphics. It first checks
 * FilterFactory's mapping from bar values to filter values, using filters built without a screen.
 * It then checks that the enhance screen chains four filters in a group and that compare swaps in
 * the unfiltered view while held. It also checks that done writes PhotoEditor.sourceBitmap and
 * back leaves it alone. The border test picks a colour in the picker dialog and measures the
 * bordered result pixel by pixel.
 */
package com.ixmezo.photoblender;

import static com.ixmezo.photoblender.ToolScreenTestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import th.com.blenderapril.R;
import yuku.ambilwarna.AmbilWarnaSquare;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnhanceBorderTest {

    /**
     * Builds the filter with a null context and sets it through FilterIntensity the way a bar
     * would. The helpers below cast it back to read the one value the percent changes.
     */
    private static GPUImageFilter adjusted(FilterFactory.EffectType type, int percent) {
        GPUImageFilter filter = FilterFactory.createFilter(null, type);
        new FilterFactory.FilterIntensity(filter).adjust(percent);
        return filter;
    }

    private static float contrast(int p) {
        return ((GPUImageContrastFilter) adjusted(FilterFactory.EffectType.CONTRAST, p)).getContrast();
    }

    private static float brightness(int p) {
        return ((GPUImageBrightnessFilter) adjusted(FilterFactory.EffectType.BRIGHTNESS, p)).getBrightness();
    }

    private static float saturation(int p) {
        return ((GPUImageSaturationFilter) adjusted(FilterFactory.EffectType.SATURATION, p)).getSaturation();
    }

    private static float sharpness(int p) {
        return ((GPUImageSharpenFilter) adjusted(FilterFactory.EffectType.SHARPEN, p)).getSharpness();
    }

    @Test
    public void enhanceBarsMapBothEndsAndLeaveThePictureAloneAtFifty() {
        // Each bar maps 0, 50 and 100 as follows: contrast and saturation to 0, 1, 2; brightness
        // to -1, 0, 1; sharpness to -4, 0, 4.
        assertEquals(0f, contrast(0), 1e-6);
        assertEquals(1f, contrast(50), 1e-6);
        assertEquals(2f, contrast(100), 1e-6);
        assertEquals(-1f, brightness(0), 1e-6);
        assertEquals(0f, brightness(50), 1e-6);
        assertEquals(1f, brightness(100), 1e-6);
        assertEquals(0f, saturation(0), 1e-6);
        assertEquals(1f, saturation(50), 1e-6);
        assertEquals(2f, saturation(100), 1e-6);
        assertEquals(-4f, sharpness(0), 1e-6);
        assertEquals(0f, sharpness(50), 1e-6);
        assertEquals(4f, sharpness(100), 1e-6);
    }

    @Test
    public void enhanceBarsBuildTheGroupCompareShowsTheOriginalAndDoneTakesTheCapture() {
        Bitmap original = picture(40, 30, Color.GRAY);
        CBSSActivity screen = openTool(CBSSActivity.class, R.id.enhancer, original).get();
        ((SeekBar) screen.findViewById(R.id.coseek)).setProgress(100);
        ((SeekBar) screen.findViewById(R.id.shseek)).setProgress(0);
        // The chain runs contrast, brightness, saturation, sharpness. The two untouched bars must
        // read brightness 0 and saturation 1, while contrast at 100 and sharpness at 0 give the
        // table's ends, 2 and -4.
        List<GPUImageFilter> chain = ((GPUImageFilterGroup) screen.gpuImageView.getFilter()).getFilters();
        assertEquals(4, chain.size());
        assertEquals(2f, ((GPUImageContrastFilter) chain.get(0)).getContrast(), 1e-6);
        assertEquals(0f, ((GPUImageBrightnessFilter) chain.get(1)).getBrightness(), 1e-6);
        assertEquals(1f, ((GPUImageSaturationFilter) chain.get(2)).getSaturation(), 1e-6);
        assertEquals(-4f, ((GPUImageSharpenFilter) chain.get(3)).getSharpness(), 1e-6);

        View unfiltered = screen.findViewById(R.id.image1);
        // image1 holds the unfiltered picture; it is hidden normally and shown only while compare
        // is held down.
        assertEquals(View.INVISIBLE, unfiltered.getVisibility());
        touch(screen.findViewById(R.id.compare), MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, unfiltered.getVisibility());
        touch(screen.findViewById(R.id.compare), MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.INVISIBLE, unfiltered.getVisibility());

        PhotoEditor.sourceBitmap = null; // the renderer stand-in captures the picture as given: only the write shows
        screen.findViewById(R.id.done).performClick();
        assertTrue(screen.isFinishing());
        assertSame(original, PhotoEditor.sourceBitmap);
    }

    @Test
    public void enhanceBackLeavesThePicture() {
        Bitmap original = picture(40, 30, Color.GRAY);
        CBSSActivity screen = openTool(CBSSActivity.class, R.id.enhancer, original).get();
        ((SeekBar) screen.findViewById(R.id.brseek)).setProgress(90);
        // Cleared so that any write by back would show.
        PhotoEditor.sourceBitmap = null;
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
        assertNull(PhotoEditor.sourceBitmap);
    }

    /**
     * Searches a view tree depth-first for the first AmbilWarnaSquare, returning null when there
     * is none.
     */
    private static AmbilWarnaSquare square(View view) {
        if (view instanceof AmbilWarnaSquare) return (AmbilWarnaSquare) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AmbilWarnaSquare found = square(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void borderTakesTheBarsWidthAndThePickedColour() {
        BorderActivity screen = openTool(BorderActivity.class, R.id.border, picture(40, 30, Color.BLUE)).get();
        ((SeekBar) screen.findViewById(R.id.seek)).setProgress(10);
        screen.findViewById(R.id.color_button).performClick();
        idle();
        // The latest dialog is the one the colour button just opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        AmbilWarnaSquare square = square(dialog.getWindow().getDecorView());
        // The picker opens on black (hue 0); its square's top-right corner is full red.
        touch(square, MotionEvent.ACTION_DOWN, square.getMeasuredWidth(), 0);
        touch(square, MotionEvent.ACTION_UP, square.getMeasuredWidth(), 0);
        // The positive button confirms the picked colour.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        screen.findViewById(R.id.done).performClick();

        Bitmap result = PhotoEditor.sourceBitmap;
        // A border of 10 on each side: 40 + 2 * 10 = 60 wide and 30 + 2 * 10 = 50 high.
        assertEquals(60, result.getWidth());
        assertEquals(50, result.getHeight());
        assertEquals(Color.RED, result.getPixel(0, 0));
        // Column 9 is the last border column and 10 the first picture column. (49, 39) is the
        // picture's bottom-right pixel (10 + 40 - 1, 10 + 30 - 1), and (50, 40) is the first
        // border pixel beyond it.
        assertEquals(Color.RED, result.getPixel(9, 25));
        assertEquals(Color.BLUE, result.getPixel(10, 25));
        assertEquals(Color.BLUE, result.getPixel(49, 39));
        assertEquals(Color.RED, result.getPixel(50, 40));
    }
}
