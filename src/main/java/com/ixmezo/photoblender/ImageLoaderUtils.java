/*
 * Static helpers that start Glide loads of an image URL or drawable resource into an ImageView,
 * each with its own placeholder. loadAnimatedImage builds an animated placeholder from an XML
 * drawable, bypasses the memory cache and attaches an ImageSizeListener. Every helper catches any
 * exception from building the request and returns without rethrowing it.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.xmlpull.v1.XmlPullParser;

import th.com.blenderapril.R;

public class ImageLoaderUtils {

    /**
     * An imageHeight of 0 selects the branch with no size override. Otherwise Glide decodes at
     * half the given size, e.g. 800 x 600 becomes 400 x 300.
     */
    public static void loadAnimatedImage(final String imgURL, final ImageView image, final Context context, int imageWidth, int imageHeight)
    {
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            Resources res= context.getResources();
            XmlPullParser parser = res.getXml(R.xml.anim);
            // The cast requires R.xml.anim to inflate to an AnimationDrawable. Otherwise the
            // ClassCastException lands in the catch below and no load is started.
            AnimationDrawable anim = (AnimationDrawable) Drawable.createFromXml(res,parser);
            // The animation is started before it is set as the placeholder, so its frames run
            // while the image loads.
            anim.start();
            ImageSizeListener imageSizeListener = new ImageSizeListener(imageWidth, image);
            if (imageHeight != 0) {
                DrawableTypeRequest<String> requestBuilder = Glide.with(context)
                        .load(imgURL);
                requestBuilder.override(imageWidth / 2,imageHeight / 2);
                // Skipping the memory cache makes every call go back to the disk cache or the
                // network. DiskCacheStrategy.ALL keeps both the source data and the resized result
                // on disk.
                requestBuilder.skipMemoryCache(true);
                requestBuilder.placeholder(anim);
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder.listener(imageSizeListener);
                requestBuilder.into(image);
            } else {
                DrawableTypeRequest<String> requestBuilder = Glide.with(context)
                        .load(imgURL);
                requestBuilder.skipMemoryCache(true);
                requestBuilder.placeholder(anim);
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder.listener(imageSizeListener);
                requestBuilder.into(image);
            }
        }catch(Exception ex)
        {
            // The exception is neither logged nor rethrown; the method just returns, leaving the
            // view without a request.
            ex.fillInStackTrace();
        }
    }

    /**
     * Loads a URL center-cropped into the view, showing the user_avatar drawable until it arrives.
     */
    public static void loadImageWithPlaceholder(final String imgURL, final ImageView image, final Context context)
    {
        try {
            DrawableTypeRequest<String> requestBuilder = Glide.with(context)
                    .load(imgURL);
            requestBuilder.placeholder(R.drawable.user_avatar);
            requestBuilder.centerCrop();
            requestBuilder.into(image);
        }catch(Exception ex)
        {
            ex.fillInStackTrace();
        }
    }

    /**
     * Same as the avatar loader, but for a drawable resource id and with the generic image
     * placeholder.
     */
    public static void loadResourceImage(final int resourceId, final ImageView image, final Context context)
    {
        try {
            DrawableTypeRequest<Integer> requestBuilder = Glide.with(context)
                    .load(resourceId);
            requestBuilder.placeholder(R.drawable.ic_image_placeholder);
            requestBuilder.centerCrop();
            requestBuilder.into(image);
        }catch(Exception ex)
        {
            ex.fillInStackTrace();
        }
    }
}
