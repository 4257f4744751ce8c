package com.ixmezo.photoblender;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import th.com.blenderapril.R;

/**
 * Static helpers that start image loads into an ImageView. Any exception is caught inside each
 * method, so callers get no signal when a load fails to start.
 */
public class ImageLoaderUtils {

    /**
     * When imageHeight is zero the request has no size override. Otherwise it asks for half of
     * each given dimension.
     */
    public static void loadAnimatedImage(final String imgURL, final ImageView image, final Context context, int imageWidth, int imageHeight)
    {
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            Resources res= context.getResources();
            XmlPullParser parser = res.getXml(R.xml.anim);
            // The cast assumes R.xml.anim builds an AnimationDrawable. Any other drawable type
            // throws ClassCastException, which the catch below absorbs.
            AnimationDrawable anim = (AnimationDrawable) Drawable.createFromXml(res,parser);
            // Started here, before the request, so the animation is already running when the
            // request receives it.
            anim.start();
            ImageSizeListener imageSizeListener = new ImageSizeListener(imageWidth, image);
            if (imageHeight != 0) {
                c.d.a.d_2 requestBuilder = c.d.a.i_2.b(context)
                        .a(imgURL);
                // Half of each dimension: 800x600 requests 400x300.
                requestBuilder.a_14(imageWidth / 2,imageHeight / 2);
                requestBuilder.a_13(true);
                requestBuilder.a_9(anim);
                requestBuilder.a_12(c.d.a.d.b.b_2.ALL);
                requestBuilder.a_11(imageSizeListener);
                requestBuilder.a(image);
            } else {
                c.d.a.d_2 requestBuilder = c.d.a.i_2.b(context)
                        .a(imgURL);
                requestBuilder.a_13(true);
                requestBuilder.a_9(anim);
                requestBuilder.a_12(c.d.a.d.b.b_2.ALL);
                requestBuilder.a_11(imageSizeListener);
                requestBuilder.a(image);
            }
        }catch(Exception ex)
        {
            // Nothing is logged or rethrown, so a failed load leaves the view as it was.
            ex.fillInStackTrace();
        }
    }

    public static void loadImageWithPlaceholder(final String imgURL, final ImageView image, final Context context)
    {
        try {
            c.d.a.d_2 requestBuilder = c.d.a.i_2.b(context)
                    .a(imgURL);
            requestBuilder.b_5(R.drawable.user_avatar);
            requestBuilder.c_5();
            requestBuilder.a(image);
        }catch(Exception ex)
        {
            ex.fillInStackTrace();
        }
    }

    public static void loadResourceImage(final int resourceId, final ImageView image, final Context context)
    {
        try {
            c.d.a.d_2 requestBuilder = c.d.a.i_2.b(context)
                    .a(resourceId);
            requestBuilder.b_5(R.drawable.ic_image_placeholder);
            requestBuilder.c_5();
            requestBuilder.a(image);
        }catch(Exception ex)
        {
            ex.fillInStackTrace();
        }
    }
}
