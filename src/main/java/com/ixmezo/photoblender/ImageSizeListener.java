/*
 * Glide request listener that, once an image loads, sets its ImageView to a fixed width and a
 * height that keeps the image's aspect ratio; e.g. size 600 with a 400 x 300 image gives 600 x
 * 450.
 */
package com.ixmezo.photoblender;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class ImageSizeListener implements RequestListener<String, GlideDrawable> {

    final int size;
    final ImageView imageView;

    ImageSizeListener(final int size, final ImageView imageView) {
        this.size = size;
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(final GlideDrawable resource, final String model, final Target<GlideDrawable> target, final boolean isFromMemoryCache, final boolean isFirstResource) {
        final int height = resource.getIntrinsicHeight();
        final int width = resource.getIntrinsicWidth();

        final float ratio = (float) height / width;
        // Writes into the existing layout params; requestLayout below applies them.
        this.imageView.getLayoutParams().width = this.size;
        this.imageView.getLayoutParams().height = (int) (size * ratio);
        this.imageView.setPadding(0, 0, 0, 0);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.imageView.postInvalidate();
        this.imageView.requestLayout();
        // Returning false lets Glide still put the image into its target.
        return false;
    }

    @Override
    public boolean onException(final Exception e, final String model, final Target<GlideDrawable> target, final boolean isFirstResource) {
        // Returning false leaves error handling to Glide.
        return false;
    }
}
