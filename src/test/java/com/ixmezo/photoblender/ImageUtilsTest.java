package com.ixmezo.photoblender;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scaling rule of ImageUtils.resizeBitmap (through JniUtils.getResizeDimensJni). */
@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    private static Bitmap resized(int width, int height, int boxWidth, int boxHeight) {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return ImageUtils.resizeBitmap(context, source, boxWidth, boxHeight);
    }

    @Test
    public void resizeBitmapFitsTheBoxAndKeepsTheRatio() {
        // Width decides: 4:3 into a tall screen box (CropActivity's case).
        Bitmap wide = resized(800, 600, 540, 909);
        assertEquals(540, wide.getWidth());
        assertEquals(405, wide.getHeight());

        // Height decides: a tall image into a wide box; 100 * 333 / 500 = 66.6 rounds to 67.
        Bitmap tall = resized(333, 500, 400, 100);
        assertEquals(67, tall.getWidth());
        assertEquals(100, tall.getHeight());

        // An image smaller than the box is enlarged to it (CropImageLoader's case).
        Bitmap small = resized(50, 100, 300, 300);
        assertEquals(150, small.getWidth());
        assertEquals(300, small.getHeight());
    }
}
