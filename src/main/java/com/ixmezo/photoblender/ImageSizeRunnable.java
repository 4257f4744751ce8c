/*
 * Sizes a post's photo view from its current width and the image's stored dimensions, loads the
 * image at that size, and attaches a click listener. The view must already be laid out when this
 * runs; otherwise getWidth returns 0 and the computed height is 0.
 */
package com.ixmezo.photoblender;

class ImageSizeRunnable implements Runnable {
    final String imagePath;
    final PostViewHolder holder;
    final int imageWidth;
    final int imageHeight;

    ImageSizeRunnable(PostViewHolder holder, int imageWidth, int imageHeight, String imagePath) {

        this.holder = holder;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imagePath = imagePath;
    }

    public void run() {
        int width = holder.photoView.getWidth();
        // Keep the original aspect ratio when both dimensions are known, otherwise use a square.
        if (imageWidth != 0 && imageHeight != 0) {
            // Height is the width scaled by the image's aspect ratio. For example, a
            // 1080-pixel-wide view and an 800x600 image give 1080 * 0.75 = 810. The cast truncates
            // any fraction.
            int height = (int) (width * ((float) imageHeight / imageWidth));
            holder.photoView.getLayoutParams().height = height;
            ImageLoaderUtils.loadAnimatedImage(imagePath, holder.photoView, holder.context, width, height);
        } else {
            holder.photoView.getLayoutParams().height = holder.photoView.getWidth();
            // When either dimension is 0, the view is made square, and 0 is passed as the load
            // height.
            ImageLoaderUtils.loadAnimatedImage(imagePath, holder.photoView, holder.context, width, 0);
        }
        // The listener receives this runnable, so it can reach the image path and dimensions.
        holder.photoView.setOnClickListener(new PostPhotoClickListener(this));
    }
}
