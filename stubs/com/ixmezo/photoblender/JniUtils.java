// Stand-in for the app's native library behind JniUtils. getResizeDimensJni computes the fit for
// real; decryptResourceJNI decrypts nothing: it returns the named asset file's bytes as they are.
package com.ixmezo.photoblender;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JniUtils {

    /**
     * The size (width, height) that fits a srcWidth x srcHeight image inside a newWidth x newHeight
     * box, keeping its ratio; smaller images are enlarged to the box. 4000x3000 in 1080x1818 gives
     * 1080x810.
     */
    public static float[] getResizeDimensJni(Context context, int srcWidth, int srcHeight, int newWidth, int newHeight) {
        double scale = Math.min(newWidth / (double) srcWidth, newHeight / (double) srcHeight);
        return new float[]{Math.round(srcWidth * scale), Math.round(srcHeight * scale)};
    }

    /** The bytes of the asset named name as stored, or null when it cannot be read. */
    public static byte[] decryptResourceJNI(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
