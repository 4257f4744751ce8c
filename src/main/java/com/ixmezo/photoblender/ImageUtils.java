/*
 * Bitmap, view-geometry and connectivity helpers. decodeScaledBitmap decodes a file in three
 * steps: it reads the bounds only, decodes with an integer inSampleSize from calculateSampleSize,
 * then scales exactly with computeSampleOptions and applies the EXIF rotation in one matrix;
 * saveScaledBitmap writes that result as PNG. mapPointBetweenViews walks up the view tree, calling
 * mapPointToParent once per ancestor step.
 */
package com.ixmezo.photoblender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

public class ImageUtils {

    /**
     * Density comes from Resources.getSystem(), not from ctx; the ctx.getResources() result is
     * discarded. Example: 100 dp at density 2.0 gives 200 px.
     */
    public static int dpToPx(Context ctx, int dp) {
        ctx.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Computes the size that makes the longer side equal size, using an Options object only to
     * carry the pair. Example: 4000 x 3000 with size 1000 gives scale 0.25 and 1000 x 750; the +
     * 0.5 rounds before truncation.
     */
    private static BitmapFactory.Options computeSampleOptions(int width,int height,int size){

        BitmapFactory.Options options = new BitmapFactory.Options();

        float scale = width > height ? size /(float) width : size /(float) height;

        options.outWidth = (int) (width * scale + 0.5f);
        options.outHeight = (int)(height * scale + 0.5f);

        return options;
    }

    public static void saveScaledBitmap(String imageUrl, String filePath, int size) throws Exception {
        Bitmap bitmap = decodeScaledBitmap(imageUrl, size);
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream scaledImageOut = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, scaledImageOut);
        }
    }

    @SuppressLint("UseValueOf")
    public static Bitmap decodeScaledBitmap(String imageUrl, int size) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels; it just fills outWidth and outHeight for the
        // sample-size choice.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUrl, options);

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, size);

        Bitmap bitmap = BitmapFactory.decodeFile(imageUrl,decodeOptions);
        Matrix m = new Matrix();
        // Only shrinks. An image already within size on both sides gets no scale, only the
        // possible rotation.
        if (bitmap.getWidth() > size || bitmap.getHeight() > size) {
            final BitmapFactory.Options sampleOptions = computeSampleOptions(bitmap.getWidth(),bitmap.getHeight(),size);
            float scaleX = sampleOptions.outWidth / (float)bitmap.getWidth();
            float scaleY = sampleOptions.outHeight / (float)bitmap.getHeight();
            m.postScale(scaleX, scaleY);
        }

        // EXIF rotation is read only when the SDK level string parses to more than 4.
        if(new Integer(Build.VERSION.SDK).intValue() > 4)
        {
            int rotation = ExifUtils.getRotation(imageUrl);
            if(rotation != 0)
            {
                m.postRotate(rotation);
            }
        }
        // The matrix applies the scale and then the rotation, with filtering on. A 90 degree
        // rotation swaps the result's width and height.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

        return bitmap;
    }


    /**
     * Returns floor(maxDimension / maxSize), at least 1. Example: 4000 with maxSize 1000 gives 4,
     * since i = 5 is the first where 5000 > 4000. 900 with maxSize 1000 gives 0, raised to 1. A
     * maxSize of 0 never meets the condition, so the result stays Integer.MAX_VALUE.
     */
    private static int calculateSampleSize(int width, int height, int maxSize)
    {
        final int maxDimension = Math.max(width, height);
        int sample = Integer.MAX_VALUE;
        for (int i = 1; i < Integer.MAX_VALUE; i++) {
            if (i * maxSize > maxDimension) {
                sample = i - 1;
                break;
            }
        }
        return sample > 0 ? sample : 1;
    }

    /**
     * Takes the first two values from JniUtils as the new width and height. On any Exception or
     * Error, including from the native call, the original bitmap is returned unchanged. A null
     * bitmap returns null.
     */
    public static Bitmap resizeBitmap(Context context, Bitmap bitmap, int newWidth, int newHeight) {
        if(bitmap == null) return null;
        Bitmap resultBitmap = bitmap;

        try {
            float[] dim = JniUtils.getResizeDimensJni(context, bitmap.getWidth(), bitmap.getHeight(), newWidth, newHeight);
            resultBitmap = Bitmap.createScaledBitmap(bitmap, (int) dim[0], (int) dim[1], false);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        catch(Error error){
            error.printStackTrace();
        }
        return resultBitmap;
    }


    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Reports true only when there is an active network and it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * toView must be fromView or one of its ancestors. The point is mapped one parent at a time
     * until toView is reached; toView's own transform is not applied, so the result is in toView's
     * local coordinates. Reaching a parent that is not a ViewGroup throws.
     */
    public static float[] mapPointBetweenViews(float[] point, View fromView, View toView) throws Exception {
        View curView = fromView;
        float[] curPoint = point;

        while(curView != toView) {
            curPoint = mapPointToParent(curPoint, curView);
            if(curView.getParent() != null && curView.getParent() instanceof ViewGroup)
                curView = (ViewGroup)curView.getParent();
            else
                throw new Exception("To View Not In From Views Hierarchy");
        }

        return new float[]{curPoint[0], curPoint[1]};
    }

    /**
     * Scales about the pivot, rotates about the pivot, then adds getX/getY. Example: pivot
     * (50,50), scale 2, no rotation, point (0,0) maps to (-50,-50); with getX 100 and getY 0 the
     * result is (50,-50). The result is truncated to whole pixels.
     */
    public static float[] mapPointToParent(float[] point, View view) {
        float x = point[0], y = point[1];
        float tx = view.getX(), ty = view.getY();
        float scaleX = view.getScaleX(), scaleY = view.getScaleY();
        float rotation = view.getRotation();
        float px = view.getPivotX(), py = view.getPivotY();

        float xp, yp;

        /* Get Mapped Point From Scaling and Rotating in THE ORDER SPECIFIED
         * */
        float[] testPoint = {x, y};
        Matrix mapperMatrix = new Matrix();

        mapperMatrix.postScale(scaleX, scaleY, px, py);
        mapperMatrix.postRotate(rotation, px, py);

        mapperMatrix.mapPoints(testPoint);
        xp = testPoint[0];
        yp = testPoint[1];

        //return (x, y) mapped to their values
       return new float[]{(int)(tx + xp), (int)(ty + yp)};
    }
}
