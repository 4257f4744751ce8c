package com.ixmezo.photoblender;

class ImageSizeRunnable implements Runnable {
    final String imagePath;
    final PostViewHolder holder;
    final int imageWidth;
    final int imageHeight;

    ImageSizeRunnable(PostViewHolder postviewholder, int i, int j, String s) {

        this.holder = postviewholder;
        imageWidth = i;
        imageHeight = j;
        imagePath = s;
    }

    public void run() {
        int i = holder.photoView.getWidth();
        // Keep the original aspect ratio when both dimensions are known, otherwise use a square.
        if (imageWidth != 0 && imageHeight != 0) {
            int j = (int) ((float) i * ((float) imageHeight / (float) imageWidth));
            holder.photoView.getLayoutParams().height = j;
            ImageLoaderUtils.loadAnimatedImage(imagePath, holder.photoView, holder.context, i, j);
        } else {
            holder.photoView.getLayoutParams().height = holder.photoView.getWidth();
            ImageLoaderUtils.loadAnimatedImage(imagePath, holder.photoView, holder.context, i, 0);
        }
        holder.photoView.setOnClickListener(new PostPhotoClickListener(this));
    }
}
