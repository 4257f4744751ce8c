/*
 * Drives the crop and orientation screens under Robolectric with native graphics. Each case opens
 * a tool on a small picture, presses its buttons and then reads PhotoEditor.sourceBitmap. Done
 * must write a transformed picture there, while back must leave the exact original object in
 * place.
 */
package com.ixmezo.photoblender;

import static com.ixmezo.photoblender.ToolScreenTestSupport.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import th.com.blenderapril.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropOrientationTest {

    @Test
    public void aFixedRatioCropKeepsItsRatioInTheResult() {
        CropActivity crop = openTool(CropActivity.class, R.id.crop, picture(400, 300, Color.GREEN)).get();
        crop.findViewById(R.id.ratio4).performClick(); // 3:2
        crop.findViewById(R.id.done).performClick();
        assertTrue(crop.isFinishing());
        // A 3:2 crop of the 400 x 300 picture must come back at a ratio of about 1.5; the 0.03
        // tolerance absorbs pixel rounding.
        assertEquals(1.5, ratio(PhotoEditor.sourceBitmap), 0.03);

        // A fresh screen and picture are needed because the first screen has finished. 9:16 asks
        // for a portrait result, about 0.5625, from a landscape picture.
        crop = openTool(CropActivity.class, R.id.crop, picture(400, 300, Color.GREEN)).get();
        crop.findViewById(R.id.ratio14).performClick(); // 9:16
        crop.findViewById(R.id.done).performClick();
        assertEquals(9 / 16.0, ratio(PhotoEditor.sourceBitmap), 0.03);
    }

    @Test
    public void cropBackLeavesThePicture() {
        Bitmap original = picture(400, 300, Color.GREEN);
        CropActivity crop = openTool(CropActivity.class, R.id.crop, original).get();
        crop.findViewById(R.id.square).performClick();
        crop.findViewById(R.id.back).performClick();
        assertTrue(crop.isFinishing());
        // assertSame rather than pixel equality: back must not replace the bitmap, even with an
        // equal copy.
        assertSame(original, PhotoEditor.sourceBitmap);
    }

    /** 3x2 picture, red in the top-left corner. */
    private static Bitmap marked() {
        Bitmap bitmap = picture(3, 2, Color.BLUE);
        bitmap.setPixel(0, 0, Color.RED);
        return bitmap;
    }

    @Test
    public void rotationsAndFlipsMoveThePixels() {
        OrientationActivity screen = openTool(OrientationActivity.class, R.id.orientation, marked()).get();
        screen.findViewById(R.id.leftrotate).performClick();
        screen.findViewById(R.id.done).performClick();
        Bitmap result = PhotoEditor.sourceBitmap;
        // A quarter turn to the left takes the top-left corner to the bottom-left.
        assertEquals(2, result.getWidth());
        assertEquals(3, result.getHeight());
        assertEquals(Color.RED, result.getPixel(0, 2));

        screen = openTool(OrientationActivity.class, R.id.orientation, marked()).get();
        screen.findViewById(R.id.rightrotate).performClick();
        screen.findViewById(R.id.horizontalflip).performClick();
        screen.findViewById(R.id.done).performClick();
        // Right turn: top-left to top-right; the mirror takes it back to the top-left.
        assertEquals(Color.RED, PhotoEditor.sourceBitmap.getPixel(0, 0));
        // (1, 0) is where the red would sit after the right turn alone.
        assertEquals(Color.BLUE, PhotoEditor.sourceBitmap.getPixel(1, 0));

        screen = openTool(OrientationActivity.class, R.id.orientation, marked()).get();
        screen.findViewById(R.id.verticalflip).performClick();
        screen.findViewById(R.id.done).performClick();
        // A vertical flip of the 2-high picture moves the corner from row 0 to row 1.
        assertEquals(Color.RED, PhotoEditor.sourceBitmap.getPixel(0, 1));
    }

    @Test
    public void orientationBackLeavesThePicture() {
        Bitmap original = marked();
        OrientationActivity screen = openTool(OrientationActivity.class, R.id.orientation, original).get();
        // A rotation already applied must still be discarded by back.
        screen.findViewById(R.id.leftrotate).performClick();
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
        assertSame(original, PhotoEditor.sourceBitmap);
    }
}
