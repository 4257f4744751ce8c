/*
 * Converts dp to pixels and reads the full display size from system resources. It also fits aspect
 * ratios and drawables to given sizes.
 */
package com.quareto.backgroundsystem;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Screen sizes and pixel helpers of the background screens.
 */
public class ScreenUtils {
    public static int dpToPx(Context context, int dp) {
        // Truncates: 2 dp at density 2.625 is 5.25, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Largest {width, height} with height/width = ratio that fits the screen. */
    public static int[] getScaledSize(float ratio, int screenWidth, int screenHeight) {
        int width = screenWidth;
        int height = (int) (screenWidth * ratio);
        // Example: ratio 2 on a 1080 x 1920 screen gives height 2160, which is too tall, so height
        // becomes 1920 and width 960.
        if (height > screenHeight) {
            height = screenHeight;
            width = (int) (screenHeight / ratio);
        }
        return new int[]{width, height};
    }

    public static Bitmap getResizedBitmap(Context context, int drawableRes, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        // Decodes at full size first, then scales with filtering to exactly width by height,
        // ignoring the aspect ratio.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
