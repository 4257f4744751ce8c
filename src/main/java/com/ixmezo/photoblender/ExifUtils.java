package com.ixmezo.photoblender;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads a photo's EXIF orientation.
 */
public class ExifUtils {

    /** Degrees (0, 90, 180 or 270) the picture at path must be turned to stand upright. */
    public static int getRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
